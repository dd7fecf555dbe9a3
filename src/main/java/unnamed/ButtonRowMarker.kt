package unnamed

/**
 * 行里有自己的按钮, 点击整行不打开资讯
 */
interface ButtonRowMarker
