package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the house-ad library: keeps the last feed (a JSON array of apps with "name" and
 * "package") in SharedPreferences and shows its apps in a dialog as cards with an Install button.
 */
public class RemoteAdManager {
    public final Activity activity;
    public final String url;
    public final SharedPreferences prefs;
    public String cachedJson;
    public boolean hideInstalledApps;
    public int cardRadius;
    public int buttonRadius;
    public boolean forceLoad;

    public RemoteAdManager(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
        this.prefs = activity.getSharedPreferences("RemoteAdManager", Activity.MODE_PRIVATE);
        this.cachedJson = prefs.getString("json", "");
    }

    public void onJsonLoaded(String json) {
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        cachedJson = json;
        prefs.edit().putString("json", json).apply();
        showFromJson(json);
    }

    public void showFromJson(String json) {
        LinearLayout cards = new LinearLayout(activity);
        cards.setOrientation(LinearLayout.VERTICAL);
        try {
            JSONArray apps = new JSONArray(json);
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                String packageName = app.getString("package");
                if (!(hideInstalledApps && isInstalled(packageName))) {
                    cards.addView(card(app.getString("name"), packageName));
                }
            }
        } catch (JSONException e) {
            return;
        }
        if (cards.getChildCount() > 0) {
            ScrollView scroll = new ScrollView(activity);
            scroll.addView(cards);
            new AlertDialog.Builder(activity).setView(scroll).show();
        }
    }

    public boolean isInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public View card(String name, final String packageName) {
        int pad = dp(12);
        LinearLayout card = new LinearLayout(activity);
        card.setPadding(pad, pad, pad, pad);
        card.setBackground(rounded(Color.parseColor("#ECEFF1"), cardRadius));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(pad, pad, pad, 0);
        card.setLayoutParams(params);
        TextView title = new TextView(activity);
        title.setText(name);
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        card.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button install = new Button(activity);
        install.setText("Install");
        install.setTextColor(Color.WHITE);
        install.setBackground(rounded(Color.parseColor("#2E7D32"), buttonRadius));
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            }
        });
        card.addView(install);
        return card;
    }

    public GradientDrawable rounded(int color, int radiusDp) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(dp(radiusDp));
        return shape;
    }

    public int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
