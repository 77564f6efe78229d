/*
 * Abstract base activity that keeps every screen in light mode and draws content edge to edge.
 * Light mode is forced in several places: attachBaseContext and applyOverrideConfiguration rewrite
 * the uiMode night bits, while onCreate and onConfigurationChanged reset AppCompat's default night
 * mode. onCreate also sets transparent light bars and a white window background. onContentChanged
 * repeats the inset handling and walks the view tree after each content change. onDestroy runs a
 * shared AppCleaner.
 */
package com.weldazo.hrstudio.activity;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowInsetsControllerCompat;

import unnamed.AppCleaner;
import unnamed.EdgeToEdgeHelper;
import unnamed.ForceDarkHelper;
import unnamed.UiModeHelper;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 31 and later the UiModeManager goes to UiModeHelper before any theme work; a null
        // service is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null) {
                UiModeHelper.applyNightMode(uiModeManager);
            }
        }

        // AppCompat's default night mode is process-wide, so it is put back to MODE_NIGHT_NO and
        // then applied to this activity's delegate before super.onCreate.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        getDelegate().applyDayNight();

        int lightColor = 0;
        int darkColor = 0;
        int statusBarEnforced = 1;

        // Dark bar icons on transparent scrims, whatever the system mode.
        SystemBarStyle style = SystemBarStyle.light(lightColor, darkColor);

        // The same style is used for both the status bar and the navigation bar.
        EdgeToEdge.enable(this, style, style);
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EdgeToEdgeHelper.apply(getWindow().getDecorView());
        }
        // Runs after EdgeToEdge.enable, so the light bar appearance is set again on the final
        // window.
        setupSystemBars();
        getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        Configuration config = overrideConfiguration;
        // A null override becomes an empty Configuration. A non-null one is modified in place.
        if (config == null) {
            config = new Configuration();
        }

        // Force light mode regardless of the system night setting
        int mask = Configuration.UI_MODE_NIGHT_MASK;
        int forceLightBit = Configuration.UI_MODE_NIGHT_NO;
        // Clearing the night bits before OR-ing keeps the other uiMode fields: 0x21 (NIGHT_YES
        // with TYPE_NORMAL) becomes 0x01, then 0x11.
        int cleared = config.uiMode & ~mask;
        config.uiMode = cleared | forceLightBit;

        super.applyOverrideConfiguration(config);
    }

    private void setupSystemBars() {
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            WindowInsetsControllerCompat impl = new WindowInsetsControllerCompat(window, decorView);

            impl.setAppearanceLightStatusBars(true);
            impl.setAppearanceLightNavigationBars(true);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        if (newBase != null) {
            // The configuration is copied so the incoming context's resources stay unchanged. The
            // activity is attached to a context built from the light copy.
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());

            // Force light mode regardless of the system night setting
            int mask = Configuration.UI_MODE_NIGHT_MASK;
            int forceLightBit = Configuration.UI_MODE_NIGHT_NO;
            int cleared = configuration.uiMode & ~mask;
            configuration.uiMode = cleared | forceLightBit;

            Context forcedContext = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(forcedContext);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null) {
                UiModeHelper.applyNightMode(uiModeManager);
            }
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            View decorView = getWindow().getDecorView();

            EdgeToEdgeHelper.apply(decorView);
            // Runs only on API 29 and later, over the whole decor tree, so views added by each
            // setContentView are covered.
            disableForceDarkRecursively(decorView);
        }
    }

    /**
     * Visits a view, then its children depth-first. A null view ends that branch.
     */
    private void disableForceDarkRecursively(View view) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForceDarkHelper.disable(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                disableForceDarkRecursively(child);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            AppCleaner cleaner;
            // The shared AppCleaner is created lazily under the class lock, so concurrent destroys
            // create one instance; clean() runs outside the lock.
            synchronized (AppCleaner.class) {
                if (AppCleaner.instance == null) {
                    AppCleaner.instance = new AppCleaner();
                }
                cleaner = AppCleaner.instance;
            }
            // Exceptions from clean() are swallowed because the activity's own destruction has
            // already run.
            cleaner.clean();
        } catch (Exception e) {
            // ignore
        }
    }
}
