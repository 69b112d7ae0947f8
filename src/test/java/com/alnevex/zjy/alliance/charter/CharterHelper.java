/*
 * Two helpers for the charter tests. post calls the backend directly over HttpURLConnection with a
 * request signed as the app signs it, and returns the envelope's retData. pick drives a
 * wheel-picker dialog: it keeps clicking a labelled row under waitFor until the latest showing
 * dialog holds LoopView wheels, then sets the wheels in order and clicks 确定. wheels collects the
 * LoopViews of a view tree depth-first, and that order decides which wheel each of pick's items
 * goes to.
 */
package com.alnevex.zjy.alliance.charter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.Application;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.widget.iosstylepicker.LoopView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;

/** Test support: direct backend calls and the wheel pickers. */
final class CharterHelper {

    private CharterHelper() {
    }

    /** Posts data to path signed as the app signs it; returns retData (fails unless retCode is 0). */
    static JsonElement post(String path, Object data) {
        try {
            BaseRequest<Object> request = new BaseRequest<>(data);
            // Signing happens before serialising, so the signature is part of the JSON body.
            request.sign(Application.getInstance());
            Gson gson = Application.getInstance().getGson();
            // The path is appended to the base URL as is, so callers pass it without a leading
            // slash.
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(gson.toJson(request).getBytes(StandardCharsets.UTF_8));
            }
            String body;
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The "\\A" delimiter makes next() return the whole stream as one token; an empty
                // body makes next() throw NoSuchElementException, which is not caught here.
                body = s.useDelimiter("\\A").next();
            }
            JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
            // Any retCode other than 0 fails the test, with the full body as the message.
            assertEquals(body, 0, envelope.get("retCode").getAsInt());
            return envelope.get("retData");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row labelled label until its wheel picker shows, turns its wheels to items (in order) and taps 确定. */
    static void pick(Activity a, String label, int... items) {
        Dialog[] shown = new Dialog[1];
        // The click sits inside the condition, so it repeats on every poll until a picker opens,
        // for a row that does not answer the first tap.
        TestBackend.waitFor(() -> {
            Ui.click(a, label);
            Dialog d = ShadowDialog.getLatestDialog();
            // A latest dialog without wheels, such as a confirm dialog, does not count.
            if (d == null || !d.isShowing() || wheels(d.getWindow().getDecorView()).isEmpty()) {
                return false;
            }
            shown[0] = d;
            return true;
        });
        View root = shown[0].getWindow().getDecorView();
        List<LoopView> wheels = wheels(root);
        for (int n = 0; n < items.length; n++) {
            // Item n goes to the n-th wheel in tree order; fewer items leave the remaining wheels
            // unchanged, and more items than wheels throw IndexOutOfBoundsException.
            wheels.get(n).setCurrentItem(items[n]);
        }
        // 确定 is looked up under the picker's root only.
        Ui.click(root, "确定");
    }

    /**
     * Pre-order search: a LoopView is added and its own children are not searched.
     */
    static List<LoopView> wheels(View v) {
        List<LoopView> list = new ArrayList<>();
        if (v instanceof LoopView) {
            list.add((LoopView) v);
        } else if (v instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) {
                list.addAll(wheels(((ViewGroup) v).getChildAt(n)));
            }
        }
        return list;
    }
}
