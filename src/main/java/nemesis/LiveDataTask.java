/*
 * Wraps a ComputableLiveData so that one of its two runnables can be handed to an executor as a
 * plain Runnable.
 */
package nemesis;

import androidx.lifecycle.ComputableLiveData;

// Runs one of two ComputableLiveData callbacks, chosen by kind.
public final class LiveDataTask
  implements Runnable
{
  public final int kind;
  public final ComputableLiveData liveData;
  
  public LiveDataTask(ComputableLiveData data, int kind)
  {
    this.kind = kind;
    this.liveData = data;
  }
  
  @Override
  public final void run()
  {
    // Kind 0 runs the refresh runnable; any other value, negatives included, runs the invalidation
    // runnable.
    switch (this.kind) {
    case 0: 
      this.liveData.refreshRunnable.run();
      return;
    default: 
      this.liveData.invalidationRunnable.run();
      return;
    }
  }
}
