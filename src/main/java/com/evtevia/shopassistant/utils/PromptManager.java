package com.evtevia.shopassistant.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

public class PromptManager {

    /**
     * Offers the new version's file; a forced update cannot be put off. Setting update_hint keeps
     * the check from asking again in this run.
     */
    public static void showUpdatePrompt(Activity activity, String file, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(file)
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file))));
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
        SpManager.putBoolean("update_hint", true);
    }
}
