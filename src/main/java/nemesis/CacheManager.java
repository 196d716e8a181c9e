/*
 * Holds one delegate object whose type depends on the constructor used and the kind code, and
 * implements many unrelated callback interfaces by casting that delegate to the type each callback
 * needs. The constructors fill the delegate with one of several objects: a SharedPreferences file
 * or the sign-in Storage built from a Context, built AudioAttributes, a reflectively found or
 * fallback schema factory, or a plain container chosen by kind. The download callbacks wrap their
 * arguments in small tasks and post them to the delegate Handler, so the work runs on that
 * handler's thread. An instance serves only the methods that match what it was built with, and a
 * method that expects another delegate type fails at its cast.
 */
package nemesis;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.ImageView;

import androidx.core.util.Pools;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.skydoves.colorpickerview.ColorPickerView;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CacheManager implements LoaderFactory, AssetUriLoader.AssetFetcherFactory, JsonCallback, TimerListener, DownloadListener, EventReceiver, StateReducer, Callback, CompletionCallback, ResultObserver {
   public static CacheManager instance;
   public static CacheManager preferencesInstance;

   /**
    * Fixed at construction. The Context and int constructors switch on it to pick the delegate,
    * build() returns an asset loader only for 4, and the AudioAttributes constructor always sets
    * 5.
    */
   public final int kind;

   /**
    * Each method casts this to the one type it needs, so a given instance supports only the
    * methods that match the delegate it was built with.
    */
   public Object delegate;

   /**
    * The flag is neither stored nor read, and delegate stays null here.
    */
   public CacheManager(int kind, boolean flag) {
      this.kind = kind;
   }

   public CacheManager(Object delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   /**
    * Kind 7 gets SharedPreferences named after the package and opened in private mode (0). Every
    * other kind gets the process-wide sign-in Storage.
    */
   public CacheManager(Context context, int kind) {
      this.kind = kind;
      switch (kind){
         case 7:
            this.delegate=context.getSharedPreferences(context.getPackageName(),0);
            break;
         default:
            Storage storage = Storage.getInstance(context);
            this.delegate = storage;
            // Reads the saved account and the options saved for it; a malformed entry is ignored.
            if (storage.getSavedDefaultGoogleSignInAccount() != null) {
               storage.getSavedDefaultGoogleSignInOptions();
            }
         break;
      }
   }

   /**
    * The version checks guard builder calls that exist only on newer platforms: capture policy
    * from API 29 (Q) and spatialization from API 32 (S_V2). Older devices get attributes without
    * those settings.
    */
   public CacheManager(AudioAttributesConfig config) {
      this.kind = 5;
      AudioAttributes.Builder builder = (new AudioAttributes.Builder()).setContentType(config.contentType).setFlags(config.flags).setUsage(config.usage);
      int sdkInt = SdkInfo.SDK_INT;
      if (sdkInt >= Build.VERSION_CODES.Q) {
         builder.setAllowedCapturePolicy(config.allowedCapturePolicy);
      }

      if (sdkInt >= Build.VERSION_CODES.S_V2) {
         builder.setSpatializationBehavior(config.spatializationBehavior);
      }

      this.delegate = builder.build();
   }

   /**
    * Only the listed kinds get a specific delegate. Any other kind falls to the default branch and
    * builds the composite info factory.
    */
   public CacheManager(int kind) {
      this.kind = kind;
      switch (kind){
         case 2:
            // Reading these statics makes sure their classes are initialised.
            SchemaRuntime runtime = SchemaRuntime.INSTANCE;
            SchemaInfoFactory[] factories = new SchemaInfoFactory[]{TaskExecutor.INFO_FACTORY, defaultProvider };
            this.delegate = new StateHolder(factories,21);
            break;
         case 12:
            this.delegate=new DataUrlLoader.StreamFactory();
            break;
         case 15:
            this.delegate = new ArrayDeque();
            break;
         case 20:
            // Access order false keeps entries in insertion order rather than in order of last
            // access.
            this.delegate=new LinkedHashMap(5,1.0F,false);
            break;
         case 22:
            // This pool keeps up to 10 released instances, with acquire and release synchronized.
            this.delegate=new Pools.SynchronizedPool(10);
            break;
         case 28:
            // A cache bounded by a size of 500.
            this.delegate=new ModelCache(500L);
            break;
         default:
            InfoFactory descriptorFactory;
            // The descriptor-based factory is looked up by reflection, so this code still runs
            // when that protobuf class is absent. Any failure, such as a missing class or method
            // or an error from invoke, falls back to defaultFactory.
            try {
               descriptorFactory = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                       .getDeclaredMethod("getInstance").invoke(null);
            } catch (Exception e) {
               descriptorFactory = defaultFactory;
            }
            InfoFactory[] factoryList = new InfoFactory[]{GeneratedInfoFactory.INSTANCE, descriptorFactory};
            this.delegate = new CompositeInfoFactory();
            ((CompositeInfoFactory)this.delegate).factories = factoryList;
            break;
      }
   }

   /**
    * Creates the Storage-backed instance (kind 0) only once. It keeps the application context
    * rather than the caller's context, and later callers' contexts are ignored.
    */
   public static synchronized CacheManager getInstance(Context context) {
      Context appContext = context.getApplicationContext();
      synchronized(CacheManager.class) {
         if(instance==null){
            instance=new CacheManager(appContext,0);
         }

         return instance;
      }
   }

   /**
    * Lazily creates the kind 7 preferences instance on the first call. Later calls return that
    * instance whatever context they pass.
    */
   public static CacheManager getPreferences(Context context) {
      if(preferencesInstance==null){
         preferencesInstance=new CacheManager(context, 7);
      }
      return preferencesInstance;
   }

   /**
    * Works only on an instance whose delegate is Storage, such as the one returned by getInstance.
    */
   public synchronized void clearStorage() {
      ((Storage)this.delegate).clear();

   }

   @Override
   public void onSuccess(JSONObject object) {
      // The sink carries the record, the panel that owns it and the like-button view for this
      // request.
      MetadataSink sink = (MetadataSink)this.delegate;
      String key = StringDecoder.decode("", "");
      int index = 0;
      boolean liked = object.optBoolean(key, false);
      ServerRecord record = (ServerRecord)sink.item;
      MusicPanel panel = (MusicPanel)sink.owner;
      HashSet likedIds = panel.likedIds;
      String id = record.id;
      // The liked set and the icon both follow the flag read from the response.
      if (liked) {
         likedIds.add(id);
      } else {
         likedIds.remove(id);
      }

      MusicPanel.setLikedIcon((ImageView)sink.view, liked);
      ArrayList items = panel.items;
      // An unliked record leaves the list while the liked tab is shown.
      if (!liked && panel.activeTab == Tab.LIKED && panel.playMode == SearchState.LIST) {
         // Only the first record with the same id is removed, and rebuildView then redraws the
         // panel.
         for (; index < items.size(); index++) {
            if (((ServerRecord)items.get(index)).hasSameId(record)) {
               items.remove(index);
               break;
            }
         }
         panel.rebuildView();
      }
   }

   @Override
   public void onComplete() {
      ((ResultObserver)((ForwardingObserver)this.delegate).downstream).onComplete();
   }

   /**
    * This runs when the request fails. The liked state comes from sink.enabled instead of from a
    * response, and the message is then shown as a toast in the panel's activity.
    */
   @Override
   public void onFailure(String message) {
      MetadataSink sink = (MetadataSink)this.delegate;
      ServerRecord record = (ServerRecord)sink.item;
      MusicPanel panel = (MusicPanel)sink.owner;
      java.util.HashSet likedIds = panel.likedIds;
      boolean enabled = sink.enabled;
      String id = record.id;
      if (enabled) {
         likedIds.add(id);
      } else {
         likedIds.remove(id);
      }

      MusicPanel.setLikedIcon((ImageView)sink.view, enabled);
      PopupUi.showToast(panel.activity, panel.container, message);
   }

   /**
    * Hands the subscription to the wrapped forwarding observer. onNext, onError and onComplete
    * pass their events straight to that observer's downstream.
    */
   @Override
   public void onSubscribe(SubscriptionHandle handle) {
         SubscriptionHelper.attach((ForwardingObserver) this.delegate, handle);
   }

   @Override
   public void onNext(Object value) {
      ((ResultObserver)((ForwardingObserver)this.delegate).downstream).onNext(value);
   }

   /**
    * The download callbacks run on the caller's thread. They only pack their arguments into a task
    * and post it to the delegate Handler, so the work runs on that handler's looper in the order
    * it was posted.
    */
   @Override
   public void onBlockResponse(int blockIndex, int responseCode, Map headers, DownloadTask task) {
      int taskId = task.id;
      Objects.toString(headers);
      ((Handler)this.delegate).post(new BlockResponseTask(blockIndex, responseCode, headers, task));
   }

   @Override
   public void onStart(DownloadTask task) {
      int taskId = task.id;
      DownloadRuntime.get();
      ((Handler)this.delegate).post(new SyncTask(task, 5));
   }

   /**
    * On a network failure this logs the error and posts a follow-up task built around this
    * callback to the API client's handler.
    */
   @Override
   public void onFailure(Call call, IOException error) {
      Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error);
      ApiClient.handler.post(new SyncTask(this, 7));
   }

   /**
    * HeadersTask gets 0 here and 1 from onBlockHeaders. Its first argument is the response code
    * here and the block index there.
    */
   @Override
   public void onResponseHeaders(DownloadTask task, int responseCode, Map headers) {
      int taskId = task.id;
      Objects.toString(headers);
      ((Handler)this.delegate).post(new HeadersTask(responseCode, 0, headers, task));
   }

   @Override
   public void onRequestHeaders(DownloadTask task, Map headers) {
      int taskId = task.id;
      Objects.toString(headers);
      ((Handler)this.delegate).post(new PairTask(3, task, headers, false));
   }

   /**
    * Reads the whole body as text, closes the response and parses the text as JSON on this thread.
    * It then posts one of three outcomes to the API client's handler: a parse failure, a success
    * carrying the parsed object, or a pair of messages.
    */
   @Override
   public void onResponse(Call call, Response response) {
      String text = "";
      try {
         ResponseBody body = response.body();
         if (body != null) {
            // Decoded in the body's charset (its byte-order mark, else its content type, else UTF-8).
            text = body.string();
         }
      } catch (Throwable ignored) {
         // A failed read leaves the text empty, which is reported below.
      }

      // The response is closed after the read whether or not the read succeeded.
      response.close();
      ApiListener check = (ApiListener)this.delegate;
      Handler handler = ApiClient.handler;

      JSONObject result;
      try {
         result = new JSONObject(text);
      } catch (Throwable e) {
         // Text that does not parse as a JSON object ends here with task kind 6, and nothing else
         // is posted.
         handler.post(new SyncTask(check, 6));
         return;
      }

      if (result.optBoolean(StringDecoder.decode("", ""), false)) {
         handler.post(new PairTask(5, check, result, false));
      } else {
         // Each message falls back to its own default when its field is missing.
         String primaryText = result.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         String secondaryText = result.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         handler.post(new MessageTask(check, primaryText, secondaryText,0));
      }
   }

   @Override
   public void onBlockHeaders(DownloadTask task, int blockIndex, Map headers) {
      int taskId = task.id;
      Objects.toString(headers);
      ((Handler)this.delegate).post(new HeadersTask(blockIndex, 1, headers, task));
   }

   @Override
   public void onFetchEnd(DownloadTask task, int blockIndex, long bytes) {
      int taskId = task.id;
      ((Handler)this.delegate).post(new DispatchTask(task, blockIndex, bytes, 1));
   }

   /**
    * The last DispatchTask argument tells the phases apart: 0 from onFetchStart, 1 from onFetchEnd
    * and 2 from onFetchProgress.
    */
   @Override
   public void onFetchStart(DownloadTask task, int blockIndex, long bytes) {
      int taskId = task.id;
      ((Handler)this.delegate).post(new DispatchTask(task, blockIndex, bytes, 0));
   }

   @Override
   public void onResumed(DownloadTask task, ResumeInfo info) {
      int taskId = task.id;
      DownloadRuntime.get();
      ((Handler)this.delegate).post(new PairTask(4, task, info, false));
   }

   /**
    * The end cause and any error are passed on in a task, posted like the other download
    * callbacks.
    */
   @Override
   public void onEnd(DownloadTask task, int cause, Exception error) {
      if (cause == 2) {
         int taskId = task.id;
         Objects.toString(error);
      }

      DownloadRuntime.get();
      task.getClass();
      ((Handler)this.delegate).post(new DelayedCheckTask(task, cause, error));
   }

   @Override
   public void onError(Throwable error) {
      ((ResultObserver)((ForwardingObserver)this.delegate).downstream).onError(error);
   }

   /**
    * Reports an impression only when a message is still displayed and display callbacks are set.
    * Otherwise the end of the timer is dropped.
    */
   @Override
   public void onFinish() {
      MessageDisplay display = ((ImpressionTimer)this.delegate).display;
      InAppMessage message = display.currentMessage;
      if (message != null && display.callbacks != null) {
         Logger2.debug("Impression timer onFinish for: ".concat(message.metadata.campaignId));
         ((DisplayCallbacks)display.callbacks).impressionDetected();
      }

   }

   @Override
   public void onFetchProgress(DownloadTask task, int blockIndex, long bytes) {
      task.getClass();
      // The progress time is stamped here on the calling thread, before the posted task runs. It
      // uses uptime, which does not jump when the wall clock changes.
      long now = SystemClock.uptimeMillis();
      task.lastProgressTime.set(now);
      ((Handler)this.delegate).post(new DispatchTask(task, blockIndex, bytes, 2));
   }

   @Override
   public DataFetcher buildFetcher(AssetManager assets, String s) {
      return new StreamAssetPathFetcher(assets, s);
   }

   /**
    * Forwards the bundle as an event named _ae under the origin clx.
    */
   @Override
   public void onEvent(Bundle bundle) {
      ((AnalyticsConnector)this.delegate).logEvent("clx", "_ae", bundle);
   }

   /**
    * Resolves the scope through the delegate scope, then applies the combiner to that result and
    * the state value.
    */
   @Override
   public Object reduce(Scope scope, Object value, Object combiner) {
      StateValue state = (StateValue)value;
      return ((Combiner)combiner).apply(((Scope)this.delegate).resolve(scope), state);
   }

   @Override
   public void onRestarted(DownloadTask task, ResumeInfo info, int cause) {
      int taskId = task.id;
      DownloadRuntime.get();
      ((Handler)this.delegate).post(new DelayedCheckTask(task, info, cause));
   }

   /**
    * Runs under the controller's monitor, so uncaught exceptions are handled one at a time. The
    * crash task is chained after the worker's current tail, and this thread blocks until that task
    * finishes.
    */
   public void handleUncaughtException(CrashSettings settings, Thread thread, Throwable error) {
      CrashController controller = (CrashController)this.delegate;
      synchronized(controller) {
         String message = "Handling uncaught exception \"" + error + "\" from thread " + thread.getName();
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, (Throwable)null);
         }

         BackgroundWorker queue = controller.backgroundWorker;
         long now = System.currentTimeMillis();
         CrashTask task = new CrashTask(controller, now, error, thread, settings);

         Task pending;
            // Appending under the queue lock keeps the chain linear. Each new task continues from
            // the previous tail, so tasks run in the order they were queued on the worker's
            // executor.
            synchronized(queue.lock) {
               pending=queue.tail;
               com.fenviza.launcher.TaskCallable callable = new com.fenviza.launcher.TaskCallable(task, 10);
               pending = pending.continueWith(queue.executor, callable);
               queue.tail = pending;
            }

            try {
               // Waiting here holds the crashing thread until the task completes. A timeout or any
               // other failure is logged, and the method returns.
               TaskAwait.await(pending);
            } catch (TimeoutException e) {
               Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", (Throwable)null);
            } catch (Exception e) {
               Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }

      }
   }

   /**
    * Registers a listener at most once, compared with equals, and a duplicate logs a warning and
    * returns. A new listener is wrapped and stored under the list lock. It is then registered with
    * the service directly when one is bound; otherwise, or after any of the listed failures, it is
    * registered on the worker thread.
    */
   public void registerEventListener(MeasurementEventListener listener) {
      MeasurementClient client=((MeasurementClient)this.delegate);
      ArrayList listeners= client.listeners;
      ListenerWrapper wrapper=null;
      synchronized (listeners){
         int index = 0;
         while(true) {
            if (index >= listeners.size()) {
               wrapper = new ListenerWrapper(listener);
               listeners.add(new Pair(listener, wrapper));
               break;
            }
            if (listener.equals(((Pair) listeners.get(index)).first)) {
               Log.w(client.tag, "OnEventListener already registered.");
               return;
            }
            ++index;
         }
      }
      if (client.service != null) {
         try {
            client.service.registerOnMeasurementEventListener(wrapper);
            return;
         } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
            Log.w(client.tag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
         }
      }

      client.runOnWorker(new RegisterTask(client, wrapper, 3));
   }

   /**
    * Kind 4 expects an AssetManager delegate and passes this object as the fetcher factory, so
    * assets load through buildFetcher. Other kinds build from the wrapped ModelLoaderFactory.
    */
   @Override
   public ModelLoader build(LoaderRegistry registry) {
      switch (this.kind){
         case 4: return new AssetUriLoader((AssetManager) this.delegate,this);
         default:return ((ModelLoaderFactory) this.delegate).build(registry.factory);
      }

   }

   /**
    * Saves the picker's color and selector position under keys prefixed with its preference name,
    * plus the alpha and brightness slider positions when those bars exist. Nothing is saved
    * without a view and a name. For example, with the name picker the color goes under
    * picker_COLOR. Each value is written by its own editor with apply, which updates memory at
    * once and writes to disk asynchronously.
    */
   public void savePickerState(ColorPickerView pickerView) {
      SharedPreferences prefs=(SharedPreferences)this.delegate;
      if (pickerView != null && pickerView.getPreferenceName() != null) {
         String name = pickerView.getPreferenceName();
         int color = pickerView.getColor();

         SharedPreferences.Editor editor=prefs.edit();
         editor.putInt(name + "_COLOR", color).apply();
         Point pointer = pickerView.getSelectedPoint();
         editor=prefs.edit();
         editor.putInt(name + "_SELECTOR_X", pointer.x).apply();
         editor=prefs.edit();
         editor.putInt(name + "_SELECTOR_Y", pointer.y).apply();

         if(pickerView.getAlphaSlideBar()!=null) {
            int alphaValue = pickerView.getAlphaSlideBar().getSelectedX();
            editor=prefs.edit();
            editor.putInt(name + "_SLIDER_ALPHA", alphaValue).apply();
         }

         if(pickerView.getBrightnessSlider()!=null) {
            int brightnessValue = pickerView.getBrightnessSlider().getSelectedX();
            editor=prefs.edit();
            editor.putInt(name + "_SLIDER_BRIGHTNESS", brightnessValue).apply();
         }
      }

   }



   /**
    * Passes the host's own key, together with the flag, to the host's controller.
    */
   public void setCollectionEnabled(boolean enabled) {
      CollectionHost host;
      (host = (CollectionHost)this.delegate).controller.setEnabled(host.key, enabled);
   }



   /**
    * These are static fallbacks: defaultFactory is used when the reflective lookup fails, and
    * defaultProvider is the second factory for kind 2. Class initialisation sets them before any
    * constructor can run.
    */
   public static final GeneratedInfoFactory defaultFactory = new GeneratedInfoFactory(1);
   public static final FallbackInfoFactory defaultProvider = new FallbackInfoFactory(24);
}
