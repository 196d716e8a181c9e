/*
 * Runnable that either performs an HTTP request for a query or delivers an error message to a list
 * listener. The request path builds a URL from encoded parts, reads the response body from the
 * input or error stream depending on status, and parses it as a JSON object. A boolean field in
 * that object selects between an error message and a list of ServerRecord entries. Each outcome is
 * posted through NetworkRequests.postToMain as a new task: a DispatchTask3 for records, or a
 * ServerRequestTask in mode 0, 1 or 2 for an HTTP failure, a false flag or a thrown exception.
 */
package nemesis;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServerRequestTask implements Runnable
{
   public final int                 mode;
   public final ListResultListener2 callback;
   public final String              payload;

   /**
    * Request constructor: mode 3 routes run into the default branch, which makes the network call.
    */
   public ServerRequestTask(String query, ListResultListener2 listener)
   {
      mode     = 3;
      payload  = query;
      callback = listener;
   }

   /**
    * Delivery constructor used by the request path, where taskMode records which failure produced
    * the message.
    */
   public ServerRequestTask(ListResultListener2 listener, String message, int taskMode)
   {
      mode     = taskMode;
      callback = listener;
      payload  = message;
   }

   /* Mode 3 performs the request; modes 0-2 hand an error message to the callback. */
   @Override
   public final void run()
   {
      switch(mode)
      {
         // Every mode other than 0, 1 and 2 lands here, not only 3.
         default:
         {
            String query = payload;
            ListResultListener2 listener = callback;
            // Declared outside the try so the finally block can disconnect it even when a later
            // step throws.
            HttpURLConnection connection = null;

            try
            {
               final String urlString = StringDecoder.decode("", "") + URLEncoder.encode(query, StringDecoder.decode("", ""))
                                  + StringDecoder.decode("", "") + URLEncoder.encode(NetworkRequests.sessionParam, StringDecoder.decode("", ""));
               final URL url = new URL(urlString);
               connection    = (HttpURLConnection) url.openConnection();

               connection.setRequestMethod(StringDecoder.decode("", ""));
               // Timeouts are 12 s to connect and 15 s to read. Exceeding either throws and ends
               // in the catch block as a mode 2 error.
               connection.setConnectTimeout(12000);
               connection.setReadTimeout(15000);
               connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

               final int httpCode   = connection.getResponseCode();
               // getInputStream throws for non-2xx codes, so the error stream is read instead. For
               // a 404, say, that body goes to NetworkRequests.build together with the code.
               final InputStream is = (httpCode >= 200 && httpCode < 300) ? connection.getInputStream() : connection.getErrorStream();
               final String json    = NetworkRequests.readStream(is);

               if(httpCode >= 200 && httpCode < 300)
               {
                  final JSONObject root = new JSONObject(json);

                  // A missing value counts as false and takes the error path with mode 1.
                  if(!root.optBoolean(StringDecoder.decode("", ""), false))
                  {
                     final String opErr = root.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                     NetworkRequests.postToMain(new ServerRequestTask(listener, opErr, 1));
                  }
                  else
                  {
                     final JSONArray jsonRecords          = root.optJSONArray(StringDecoder.decode("", ""));
                     final ArrayList<ServerRecord> parsed = new ArrayList<>();

                     // optJSONArray yields null for a missing or non-array value; an empty list is
                     // still delivered in that case.
                     if(jsonRecords != null)
                     {
                        for(int i = 0; i < jsonRecords.length(); ++i)
                        {
                           final JSONObject o      = jsonRecords.optJSONObject(i);
                           // Entries whose fromJson result is null are skipped instead of failing
                           // the whole list.
                           final ServerRecord rank = ServerRecord.fromJson(o);

                           if(rank != null) parsed.add(rank);
                        }
                     }
                     // The listener is reached through postToMain rather than being called
                     // directly from this thread.
                     NetworkRequests.postToMain(new DispatchTask3(1, listener, parsed));
                  }
               }
               else
               {
                  final String errMsg = NetworkRequests.build(json, StringDecoder.decode("", "") + httpCode);
                  NetworkRequests.postToMain(new ServerRequestTask(listener, errMsg, 0));
               }
            }
            catch(Throwable err)
            {
               // Catching Throwable covers malformed URLs, I/O errors, timeouts and JSON parse
               // failures alike, and each is reported as mode 2.
               Log.e(NetworkRequests.TAG, StringDecoder.decode("", "") + err);
               final String errMsg = NetworkRequests.describeError(err);
               NetworkRequests.postToMain(new ServerRequestTask(listener, errMsg, 2));
            }
            finally
            {
               // Runs on every path, including after a caught Throwable.
               if(connection != null) connection.disconnect();
            }
            break;
         }
         case 0:
         {
            // Modes 0, 1 and 2 run identical code; they differ only in which step of the request
            // created the task.
            callback.onError(payload);
            break;
         }
         case 1:
         {
            callback.onError(payload);
            break;
         }
         case 2:
         {
            callback.onError(payload);
            break;
         }
      }
   }
}
