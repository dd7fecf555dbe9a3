package com.pellavia.test

import android.content.Context
import com.alibaba.android.arouter.utils.ClassUtils
import java.io.File
import java.net.JarURLConnection
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no dex files for ARouter to scan, so this lists the generated route classes
 * of a package from the class path, as the Android runtime's dex scan would.
 */
@Implements(ClassUtils::class)
object ShadowARouterClassUtils {
    @JvmStatic
    @Implementation
    fun getFileNameByPackageName(context: Context, packageName: String): Set<String> {
        val path = packageName.replace('.', '/')
        val names = mutableSetOf<String>()
        // There is one URL per class-path root that holds the package, either a directory or a
        // jar.
        for (url in ClassUtils::class.java.classLoader!!.getResources(path)) {
            val entries = when (url.protocol) {
                "file" -> File(url.toURI()).list()!!.map { "$path/$it" }
                else -> (url.openConnection() as JarURLConnection).jarFile.entries().toList().map { it.name }
            }
            // Only classes directly in the package count: for com/a/b, com/a/b/X.class gives
            // com.a.b.X, while com/a/b/c/Y.class is dropped.
            entries.filter { it.endsWith(".class") && it.substringBeforeLast('/') == path }
                .mapTo(names) { it.removeSuffix(".class").replace('/', '.') }
        }
        // Being a set, a class found on two roots is listed once.
        return names
    }
}
