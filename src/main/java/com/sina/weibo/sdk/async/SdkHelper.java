package com.sina.weibo.sdk.async;

public final class SdkHelper {

    public static final class Holder {
        private static SdkHelper INSTANCE = new SdkHelper();

        public static SdkHelper getInstance() {
            return INSTANCE;
        }
    }

    private SdkHelper() {
        if (0 == 0) {
            delegate = new TaskExecutor();
        }
    }

    private TaskExecutor delegate = null;

    public final void dispatch(BackgroundTask task) {
        delegate.execute(task);
    }
}
