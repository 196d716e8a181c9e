/*
 * Background task that asks a network time server for the current time and compares it, back on
 * the UI thread, with the device clock. doInBackground runs the NTP query with a ten-second
 * timeout and returns null on any failure or early cancellation. onPostExecute formats both times
 * with one pattern and parses them back, so the comparison only sees the fields that pattern
 * keeps. When they differ, it shows an info dialog on the holder's activity.
 */
package com.fenviza.launcher;

import android.os.AsyncTask;

import com.fenviza.game.gui.BrpDialog;

import java.net.InetAddress;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import java.time.Duration;

import nemesis.StringDecoder;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;
import org.apache.commons.net.ntp.TimeStamp;

public final class NetworkTimeTask extends AsyncTask<Void, Void, Date> {

    /**
     * Supplies the activity that the mismatch dialog is attached to.
     */
    public final DeviceCheck holder;

    public NetworkTimeTask(DeviceCheck holder) {
        this.holder = holder;
    }

    @Override public final Date doInBackground(Void... voids) {
            NTPUDPClient ntpClient = new NTPUDPClient();
            // estado inicial do cliente: sem socket, sem timeout, fechado
            Charset.defaultCharset();
            // NTP protocol version 3 is written into the request packet.
            ntpClient.setVersion(3);
            System.out.println(StringDecoder.e("", ""));
            try {
                String TIME_SERVER = StringDecoder.e("", "");
                // Set before getTime so that a silent server makes the call fail after 10000 ms
                // instead of blocking the worker thread; the exception is then caught below and
                // null is returned.
                ntpClient.setDefaultTimeout(Duration.ofMillis(10000));
                // Changes the process-wide default time zone, which also governs the
                // SimpleDateFormat instances created later in onPostExecute.
                TimeZone.setDefault(TimeZone.getTimeZone(StringDecoder.e("", "")));

                // Cancellation is checked only once, before the lookup; a cancel after this point
                // still lets the query run to the end.
                if (isCancelled()) return null;

                // Name resolution can throw, which is handled by the catch-all below like any
                // other failure.
                InetAddress inetAddress = InetAddress.getByName(TIME_SERVER);
                TimeInfo timeInfo = ntpClient.getTime(inetAddress);
                // timestamp lido no deslocamento 40 da mensagem
                long returnTime = timeInfo.getMessage().getTransmitTimeStamp().ntpValue();
                // TimeStamp.getTime turns the 64-bit NTP value (seconds since 1900 plus a
                // fraction) into Java epoch milliseconds.
                Date time = new Date(TimeStamp.getTime(returnTime));
                return time;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // The socket is closed only if it was actually opened, which is not the case when
                // the failure came before getTime.
                if (ntpClient.isOpen()) {
                    ntpClient.close();
                }
            }
    }


    /**
     * Runs on the UI thread with the result of doInBackground; a null date means the query failed,
     * and only a log line follows.
     */
    @Override public final void onPostExecute(Date date) {
            DeviceCheck h = holder;
            System.out.println(StringDecoder.e("", ""));
            if (date != null) {

                Calendar now = Calendar.getInstance();
                Date hora2 = now.getTime();

                DateFormat fmt0 = new SimpleDateFormat(StringDecoder.e("", ""));
                String horaZ =  null;

                // Server time and device time go through the same formatter, so both are cut to
                // the same precision.
                horaZ = fmt0.format(date);


                String horaX = fmt0.format(hora2);


                System.out.println(StringDecoder.e("", ""));


                SimpleDateFormat formato2 = new SimpleDateFormat(StringDecoder.e("", ""));
                Date data1 = null;
                Date data2 = null;
                int diferencaHora;
                try {
                    // Parsing the formatted strings back yields Dates that hold only what the
                    // pattern keeps, so any difference finer than the pattern is ignored.
                    data1 = formato2.parse(horaZ);
                    data2 = formato2.parse(horaX);
                    diferencaHora = data1.compareTo(data2);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure counts as no difference, so no dialog is shown.
                    diferencaHora = 0;
                }


                // Date.compareTo returns only -1, 0 or 1, so this fires on any mismatch, whether
                // the device is ahead or behind.
                if (diferencaHora == 1 || diferencaHora == -1) {
                    System.out.println(StringDecoder.e("", ""));

                    String erro = StringDecoder.e("", "");
                    System.out.println(StringDecoder.e("", ""));
                    try {
                        // The dialog's callback does nothing. Any exception raised while showing
                        // the dialog is only logged.
                        BrpDialog.info(h.activity,
                                StringDecoder.e("", ""),
                                StringDecoder.e("", ""), erro, StringDecoder.e("", ""), -45745, () -> {
                                }, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                System.out.println(StringDecoder.e("", ""));
            }
    }

    /**
     * Called instead of onPostExecute when the task was cancelled; it only logs.
     */
    @Override public final void onCancelled() {
            System.out.println(StringDecoder.e("", ""));
    }


}
