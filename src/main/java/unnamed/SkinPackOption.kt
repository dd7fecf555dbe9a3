/*
 * Subclasses supply skinName, and the standard pack path is that name appended to
 * SkinHelper.skinPath.
 */
package unnamed

import com.pellavia.comm.skin.SkinHelper
import java.io.File
import org.alee.component.skin.service.IThemeSkinOption

/**
 * 用于定义皮肤包的配置，如名称、路径等
 */
abstract class SkinPackOption : IThemeSkinOption {

    abstract val skinName: String

    override fun getStandardSkinPackPath(): LinkedHashSet<String> {
        return linkedSetOf(SkinHelper.skinPath + File.separator + skinName)
    }
}
