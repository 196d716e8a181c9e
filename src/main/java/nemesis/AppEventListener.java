/*
 * Adapts a remote event listener to the EventCallback interface by passing each event's timestamp,
 * parameters, referrer name and origin straight through. A RemoteException from the remote side is
 * not rethrown. It is reported as a warning through the error logger of the service's host
 * component, or dropped silently when the service has no host.
 */
package nemesis;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppEventListener implements EventCallback
{
   public final RemoteEventListener           listener;
   public final AppMeasurementDynamiteService service;

   public AppEventListener(AppMeasurementDynamiteService service, RemoteEventListener listener)
   {
      this.service  = service;
      this.listener = listener;
   }

   @Override
   public final void onEvent(long timestamp, Bundle params, String referrerName, String origin)
   {
      try
      {
         listener.onEvent(timestamp, params, referrerName, origin);
      }
      catch(RemoteException e)
      {
         final AppMeasurementDynamiteService service = this.service;
         final HostComponent host = service.d;
         if(host != null)
         {
            final AnalyticsLogger logger = host.errorLogger;
            // The logger's initialization is checked before its warnings channel is used.
            HostComponent.ensureInitialized(logger);
            logger.warnings.report(e, "Event listener threw exception");
         }
      }
   }
}
