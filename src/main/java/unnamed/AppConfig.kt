/*
 * Loads the app's bottom menu tabs and settings from two JSON assets under config into a singleton
 * reached through instance. The init block parses main.json into tabs, filling missing ids for
 * news and video tabs, then parses config.json into a settings object. An empty or unparseable
 * asset falls back to a built-in five-tab list or a default-constructed settings object, so
 * neither property depends on the assets being present.
 */
package unnamed

import com.pellavia.comm.entity.ConfigSettingEntity
import com.pellavia.comm.entity.HomeTabEntity
import com.pellavia.comm.utils.MenuType
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import java.io.File

@Suppress("CanBeParameter", "unused")
class AppConfig {
    /**
     * Tabs from main.json, or defaultMenus when that asset is empty or fails to parse.
     */
    val menus: List<HomeTabEntity>
    val config: ConfigSettingEntity

    companion object {
        private const val CONFIG_PATH = "config"
        private val CONFIG_MENU_PATH = CONFIG_PATH + File.separator + "main.json"
        private val CONFIG_SETTING_PATH = CONFIG_PATH + File.separator + "config.json"
        val instance: AppConfig
            get() { return InstanceHolder.INSTANCE }

        /**
         * Fallback tab list; its news and video entries carry ids 172 and 173, the same ids the
         * init block gives id-less tabs.
         */
        private val defaultMenus: MutableList<HomeTabEntity> = mutableListOf(
            HomeTabEntity(
                icon = "ic_news",
                id = "172",
                menu_icon = "ic_news_se",
                name = "新闻",
                type = MenuType.NEWS_TAB.value,
                notice = true,
                flash = true
            ),
            HomeTabEntity(
                icon = "ic_main_video",
                id = "173",
                menu_icon = "ic_main_video_se",
                name = "视频",
                type = MenuType.NEWS_TAB.value
            ),
            HomeTabEntity(
                icon = "ic_quanmeiti",
                menu_icon = "ic_quanmeiti_se",
                name = "融媒",
                type = MenuType.MEDIA.value
            ),
            HomeTabEntity(
                icon = "ic_bianming",
                menu_icon = "ic_bianming_se",
                name = "便民",
                type = MenuType.LINK.value,
                apps = "bianming"
            ),
            HomeTabEntity(
                icon = "ic_mine",
                menu_icon = "ic_mine_se",
                name = "我的",
                type = MenuType.MINE.value
            )
        )

        object InstanceHolder {
            // Built on the first read of instance, through the JVM's lazy class initialization.
            val INSTANCE = AppConfig()
        }
    }
    init {
        val menuJson = ResourceUtils.readAssets2String(CONFIG_MENU_PATH)
        menus = if (!DensityUtils.isNullorEmpty(menuJson)) {
            try {
                // Gson needs the runtime list type because generic element types are erased.
                val dataType = GsonUtils.getListType(HomeTabEntity::class.java)
                val value: List<HomeTabEntity> = GsonUtils.fromJson<MutableList<HomeTabEntity>>(menuJson, dataType)
                // Tabs without an id fall back to the default news or video channel
                for (tabEntity in value) {
                    // A tab of any other type with no id keeps its missing id; for example, a
                    // VIDEO tab without an id ends up with id 173.
                    if (DensityUtils.isNullorEmpty(tabEntity.id)) {
                        if (tabEntity.type == MenuType.NEWS_TAB.value) {
                            tabEntity.id = "172"
                        } else if (tabEntity.type == MenuType.VIDEO.value) {
                            tabEntity.id = "173"
                        }
                    }
                }
                value
            } catch (e: Exception ) {
                // Any parse error discards the whole file and yields the shared defaultMenus list
                // itself, not a copy.
                defaultMenus
            }
        } else {
            defaultMenus
        }
        val settingJson = ResourceUtils.readAssets2String(CONFIG_SETTING_PATH)
        config = if (!DensityUtils.isNullorEmpty(settingJson)) {
            try {
                GsonUtils.fromJson(settingJson, ConfigSettingEntity::class.java)
            } catch (e: Exception) {
                // Malformed settings JSON is treated the same as a missing file.
                ConfigSettingEntity()
            }
        } else {
            ConfigSettingEntity()
        }
    }
}
