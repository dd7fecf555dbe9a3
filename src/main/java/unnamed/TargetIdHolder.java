package unnamed;

import kotlin.Pair;

/**
 * 阅读积分的目标: 内容id和页面的地址 (Java, so Kotlin reads it as the property `targetId` too)
 */
public interface TargetIdHolder {
    /**
     * Order matters: first is the content id, second the page address, and callers read them by
     * position.
     */
    Pair<String, String> getTargetId();
}
