/*
 * Settings screen of the launcher. onCreate builds two file paths under the app's external files
 * directory and then wires the UI to them. The first path is an INI file: while it exists, the
 * username field is shown, and each switch reads and writes one section/key in it. The second path
 * only decides the reinstall button's label. A foreground service handles downloads and reports
 * back through local broadcasts, which one receiver gets between onStart and onStop. The screen
 * also shows the GPU renderer name, read through a temporary off-screen EGL context.
 */
package com.fenviza.launcher;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.opengl.GLES10;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.com.playfivecity.game.R;

import com.fenviza.game.core.TelaCheia;
import com.fenviza.game.gui.BrpDialog;
import com.fenviza.launcher.download.DataDownloadService;
import com.alsara.utils.BaseU;

import java.io.File;
import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import nemesis.AppContextHolder;
import nemesis.CommonUtils;
import nemesis.ServerConfigHelper;
import nemesis.StringDecoder;

import org.ini4j.Wini;

public class MainSettings extends AppCompatActivity {

    public static final String TAG = StringDecoder.decode("", "");

    /**
     * A single receiver instance, so that the one unregister call in onStop removes all three
     * registrations made in onStart.
     */
    public final AppReceiver downloadReceiver = new AppReceiver(this, 1);

    /**
     * Filled in onCreate; index 0 is the INI file read by updateUsernameVisibility and initSwitch,
     * index 1 is checked for the reinstall label. Both methods fail if called before onCreate sets
     * this.
     */
    public String[] paths;
    public EditText usernameEdit;
    public ProgressBar downloadProgress;
    public TextView downloadDescription;

    public static final Locale LOCALE = new Locale(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    );

    /**
     * Divides by 1024 until the value is below 1024 or the fifth unit is reached, then formats it
     * with that unit: 5,242,880 becomes 5120 and then 5.0 with index 2. Larger values stay in the
     * last unit instead of running past the array.
     */
    public static String formatSize(MainSettings settings, long v) {
        String[] u = {StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
        double size = v;
        int i = 0;
        while (size >= 1024 && i < 4) {
            size /= 1024.0;
            i++;
        }
        return String.format(LOCALE, StringDecoder.decode("", ""), size, u[i]);
    }

    /**
     * Deletes children before their directory, because File.delete cannot remove a non-empty
     * directory. It stops at the first failure and returns false, which can leave a partly deleted
     * tree. A null listing is treated as empty, and deleting the directory itself is still
     * attempted.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (!deleteRecursively(child)) return false;
                }
            }
        }
        boolean ok = file.delete();
        if (!ok) Log.e(TAG, StringDecoder.decode("", "") + file.getAbsolutePath());
        return ok;
    }

    // Retorna o nome do renderizador OpenGL ES
    // Abre um EGL10 temporário com pbuffer off-screen — sem surface de janela.

    public static String getGpuRenderer() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, null);

            int[] configAttribs = {
                    EGL10.EGL_BUFFER_SIZE, 32,
                    EGL10.EGL_DEPTH_SIZE, 16,
                    EGL10.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            // Asks for at most one config with a 32-bit colour buffer and a 16-bit depth buffer; a
            // count of zero means nothing matched.
            egl.eglChooseConfig(display, configAttribs, configs, 1, numConfigs);
            EGLConfig glConfig = numConfigs[0] != 0 ? configs[0] : null;

            if (glConfig == null) {
                egl.eglTerminate(display);
                return StringDecoder.decode("", "");
            }

            // A 1x1 pbuffer is enough because the only aim is to make a context current;
            // glGetString returns nothing useful without a current context.
            int[] surfaceAttribs = {EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE};
            EGLSurface surface = egl.eglCreatePbufferSurface(display, glConfig, surfaceAttribs);

            EGLContext ctx = egl.eglCreateContext(display, glConfig, EGL10.EGL_NO_CONTEXT, null);
            egl.eglMakeCurrent(display, surface, surface, ctx);

            String renderer = GLES10.glGetString(GLES10.GL_RENDERER);

            // The surface, context and display are released so that the probe leaves no EGL state
            // behind; any exception above skips this and returns the fallback string.
            egl.eglDestroySurface(display, surface);
            egl.eglDestroyContext(display, ctx);
            egl.eglTerminate(display);

            return renderer != null ? renderer : StringDecoder.decode("", "");
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode("", "") + e.getMessage(), e);
            return StringDecoder.decode("", "");
        }
    }

    public final void updateUsernameVisibility() {
        // Layouts without the field are tolerated; the field is shown only once the INI file
        // exists, because binding it needs that file.
        if (usernameEdit == null) return;
        if (new File(paths[0]).exists()) {
            ServerConfigHelper.bindServerField(this, usernameEdit);
            usernameEdit.setVisibility(View.VISIBLE);
            usernameEdit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.btn_pop_anim));
        } else {
            usernameEdit.setVisibility(View.GONE);
        }
    }

    public final void startDownload() {
        File cacheDir = getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable; the download is
        // then not started and only a toast is shown.
        if (cacheDir == null) {
            Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cacheDir.exists()) cacheDir.mkdirs();

        String url = BaseU.LINK_CACHE;
        String extraValue = StringDecoder.decode("", "");
        // The progress bar is shown before the service starts, so isDownloadVisible already
        // reports true while the first broadcast is pending.
        if (downloadProgress != null) downloadProgress.setVisibility(View.VISIBLE);

        Intent intent = new Intent(this, DataDownloadService.class);
        intent.putExtra(StringDecoder.decode("", ""), url);
        intent.putExtra(StringDecoder.decode("", ""), extraValue);
        // On Android 8 and later this starts a foreground service, which must call startForeground
        // soon after it starts.
        ContextCompat.startForegroundService(this, intent);
    }

    public final boolean isDownloadVisible() {
        // True if either download view is visible; views missing from the layout count as hidden.
        return (downloadProgress != null && downloadProgress.getVisibility() == View.VISIBLE)
                || (downloadDescription != null && downloadDescription.getVisibility() == View.VISIBLE);
    }

    public final void initSwitch(int vId, String props, String prop) {
        SwitchCompat sw = findViewById(vId);
        if (sw == null) return;

        boolean checked = false;
        File iniFile = new File(paths[0]);
        if (iniFile.exists()) {
            try {
                Wini ini = new Wini(iniFile);
                String value = ini.get(props, prop);
                // Only a value that parses to exactly 1 checks the switch: "1 " is trimmed and
                // passes, while "true" throws, is logged and leaves it unchecked. A missing file
                // or key also gives unchecked.
                checked = (value != null && Integer.parseInt(value.trim()) == 1);
            } catch (Exception e) {
                String tag = StringDecoder.decode("", "");
                StringBuilder builder = new StringBuilder();
                CommonUtils.appendDecoded("", "", builder, prop);
                Log.e(tag, builder.append(StringDecoder.decode("", "")).append(e.getMessage()).toString());
            }
        }

        sw.setChecked(checked);
        final String iniSection = props;
        final String iniKey = prop;
        // The listener is attached after setChecked, so setting the initial state does not fire it
        // and write the same value back to the INI file.
        sw.setOnCheckedChangeListener(new IniSwitchListener(this, iniSection, iniKey));
    }

    public final void showDeleteConfirm(String cacheDirPath) {
        // Both buttons get a SettingsDialogAction for the same path, told apart by mode 0 and 1;
        // the final false is passed straight to BrpDialog.
        BrpDialog.confirm(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                0xFF0CDE3B,
                new SettingsDialogAction(this, cacheDirPath, 0),
                StringDecoder.decode("", ""),
                new SettingsDialogAction(this, cacheDirPath, 1),
                false
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so that helpers reading the shared context see this
        // application's context.
        AppContextHolder.context = getApplicationContext();
        MainHome.settingsOpened = true;
        setContentView(R.layout.main_settings_fragment);

        ImageView fundo = findViewById(R.id.settings_fundo);
        if (fundo != null) {
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // Without density scaling the background is decoded at its stored size. Catching
                // Throwable also covers OutOfMemoryError, so the screen still opens without the
                // image.
                o.inScaled = false;
                fundo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.background_main, o));
            } catch (Throwable e) {
                Log.w(TAG, StringDecoder.decode("", "") + e);
            }
        }

        TelaCheia.respeitarBarras(findViewById(R.id.settings_conteudo));

        // Must be set before updateUsernameVisibility and initSwitch run below, since both read
        // paths[0].
        paths = new String[]{
                new File(getExternalFilesDir(null), StringDecoder.decode("", "")).getAbsolutePath(),
                new File(getExternalFilesDir(null), StringDecoder.decode("", "")).getAbsolutePath()
        };

        downloadProgress = findViewById(R.id.download_progress);
        downloadDescription = findViewById(R.id.download_description);

        TelaCheia.aplicar(this);

        ScrollView scrollView = findViewById(R.id.scrollView2);
        if (scrollView != null) {
            scrollView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.btn_pop_anim));
        }

        LinearLayout settingsHeader = findViewById(R.id.settings_header);
        if (settingsHeader != null) {
            settingsHeader.startAnimation(AnimationUtils.loadAnimation(this, R.anim.btn_pop_anim));
        }

        LinearLayout settingsLinear = findViewById(R.id.Setiings_Linear);
        if (settingsLinear != null) {
            settingsLinear.startAnimation(AnimationUtils.loadAnimation(this, R.anim.btn_pop_anim));
        }

        TextView tvGpu = findViewById(R.id.gpu_badge);
        // Runs the EGL probe on the UI thread during onCreate; on failure the badge shows the
        // fallback string instead.
        if (tvGpu != null) tvGpu.setText(getGpuRenderer());

        File checkFile = new File(paths[1]);

        Button btnReinstall = findViewById(R.id.btn_reinstall);
        if (btnReinstall != null) {
            btnReinstall.startAnimation(AnimationUtils.loadAnimation(this, R.anim.btn_pop_anim));
            btnReinstall.setText(checkFile.exists() ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            btnReinstall.setOnClickListener(new SettingsClickListener(this, 0));
        }

        usernameEdit = findViewById(R.id.username_edit);
        // The field is locked before updateUsernameVisibility decides whether to show and bind it.
        ServerConfigHelper.lockField(usernameEdit, new SettingsTask(this, 0));
        updateUsernameVisibility();
        // Each switch maps its view to an INI section and key; a switch missing from the layout is
        // skipped inside initSwitch.
        initSwitch(R.id.switch_keyboard, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        initSwitch(R.id.switch_bullet, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        initSwitch(R.id.switch_bullet_dano, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        initSwitch(R.id.switch_Time, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        initSwitch(R.id.switch_Fps, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        initSwitch(R.id.switch_macro, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        initSwitch(R.id.switch_360, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        ImageButton btnBack = findViewById(R.id.btn_back);
        // Each button gets a SettingsClickListener whose integer (1 to 3 here, 0 for the reinstall
        // button) selects the action.
        if (btnBack != null) btnBack.setOnClickListener(new SettingsClickListener(this, 1));
        ImageButton btnPatch = findViewById(R.id.Patch_id);
        if (btnPatch != null) btnPatch.setOnClickListener(new SettingsClickListener(this, 2));
        Button btnReinstall2 = findViewById(R.id.btn_reinstall2);
        if (btnReinstall2 != null) btnReinstall2.setOnClickListener(new SettingsClickListener(this, 3));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fullscreen is applied again on each focus gain, not just once in onCreate.
        if (hasFocus) TelaCheia.aplicar(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(this);
        // The same receiver is registered for three actions; broadcasts sent while the activity is
        // stopped are not delivered to it.
        bm.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode("", "")));
        bm.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode("", "")));
        bm.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode("", "")));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // LocalBroadcastManager removes every filter registered for this receiver in one call.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
    }
}
