package unnamed

/**
 * 请求的状态: 1开始, 2完成, 3出错, 4分页数据, 5空数据
 */
data class ApiResponse(
    val stateCode: Int,
    val errorMsg: String = "",
    val errorCode: Int = 0,
    val page: List<*> = emptyList<Any>()
)
