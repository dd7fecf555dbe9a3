package com.sina.weibo.sdk.async;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class CallbackFuture extends BackgroundTask.TaskFuture {

    public final BackgroundTask outer;

    public CallbackFuture(BackgroundTask task, BackgroundTask.TaskCallable callable) {
       task.super(callable);
       outer = task;
    }

    @Override
    public final void done() {
       Object result = null;
       try {
          result = get();
       } catch (InterruptedException e) {
          throw new RuntimeException("An error occur while execute doInBackground().");
       } catch (ExecutionException e) {
          throw new RuntimeException("An error occur while execute doInBackground().");
       } catch (CancellationException e) {
          // message 3: the task was cancelled
          outer.handler.obtainMessage(3, new BackgroundTask.TaskResult(outer, null)).sendToTarget();
          return;
       } catch (Throwable t) {
          throw new RuntimeException("An error occur while execute doInBackground().");
       }
       // message 1: deliver the result
       outer.handler.obtainMessage(1, new BackgroundTask.TaskResult(outer, result)).sendToTarget();
    }

	@Override
	public final int compareTo(Object o) {
        return 0;
    }
}
