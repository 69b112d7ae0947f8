package com.alnevex.zjy.alliance.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.TestBackend;
import com.alnevex.zjy.alliance.Ui;
import com.alnevex.zjy.alliance.api.request.personal.AddAddressQuery;
import com.alnevex.zjy.alliance.api.request.personal.AddPassengerQuery;
import com.alnevex.zjy.alliance.binding.FragmentLoginPhoneBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the personal-centre tests: logging in through the app's own login screen, opening screens, stored data. */
public final class Personal {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Personal() {
    }

    /** Logs a new user in by phone and SMS code on LoginActivity (app/bind registers it); returns the phone. */
    static String login() {
        BackendServer server = TestBackend.get();
        UserPreference.getInstance().edit().clear();
        String phone = String.format("137%08d", PHONES.incrementAndGet() % 100000000);
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        FragmentLoginPhoneBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.phone_edit));
        form.phoneEdit.setText(phone);
        Ui.click(form.getRoot(), "获取验证码");
        TestBackend.waitFor(() -> server.latestCode(phone) != null);
        form.codeEdit.setText(server.latestCode(phone));
        Ui.click(form.getRoot(), "登录");
        TestBackend.waitFor(login::isFinishing);
        assertEquals(phone, UserPreference.getInstance().getUserDatas().verifyMobile);
        return phone;
    }

    /** Stores a passenger of the logged-in user. */
    static void addPassenger(String name, int type, String number) {
        AddPassengerQuery query = new AddPassengerQuery();
        query.name = name;
        query.credentialsType = type;
        query.credentialsNo = number;
        query.userId = UserPreference.getInstance().getUserId();
        TestBackend.call("passenger/addOrUpdatePassenger", query, String.class);
    }

    /** Stores an address of the logged-in user in 广东省广州市荔湾区. */
    public static void addAddress(String linkman, String tel, String detail, int isDefault) {
        AddAddressQuery query = new AddAddressQuery();
        query.cusId = UserPreference.getInstance().getUserId();
        query.provinceId = "440000";
        query.provinceName = "广东省";
        query.cityId = "440100";
        query.cityName = "广州市";
        query.regionId = "440103";
        query.regionName = "荔湾区";
        query.address = detail;
        query.linkman = linkman;
        query.tel = tel;
        query.isDefault = isDefault;
        TestBackend.call("cusContact/save", query, String.class);
    }

    /** Waits until the list has count rows and lays them out; returns the list. */
    static ListView rows(ListView list, int count) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertEquals(count, list.getChildCount());
        return list;
    }

    /** Clicks the positive button of the latest alert dialog after checking its message. */
    static void confirm(String message) {
        AlertDialog alert = (AlertDialog) dialog();
        assertEquals(message, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Forgets the FileProvider roots an earlier test cached (a static map, while every test gets new folders). */
    static void forgetFileProviderRoots() {
        ((Map<?, ?>) field(FileProvider.class, null, "sCache")).clear();
    }

    /** A field of the backend replacement's store (users, passengers, addresses, cooperations). */
    static Object stored(String name) {
        return field(field(TestBackend.get(), "store"), name);
    }

    /** The stored record of the logged-in user. */
    static Object storedUser() {
        return ((Map<?, ?>) stored("users")).get(UserPreference.getInstance().getUserId());
    }

    /** A field of an object the store holds. */
    static Object field(Object of, String name) {
        return field(of.getClass(), of, name);
    }

    private static Object field(Class<?> cls, Object of, String name) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the app's own start helper from a plain host screen and starts the screen it opened. */
    static <T extends Activity> T open(Consumer<Context> starter) {
        return Personal.<T>controller(starter).get();
    }

    /** As open, keeping the controller to pause and resume the screen. */
    static <T extends Activity> ActivityController<T> controller(Consumer<Context> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return build(shadowOf(host).getNextStartedActivity());
    }

    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    static <T extends Activity> T start(Intent intent) {
        return Personal.<T>build(intent).get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> build(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity opened last, checked to be cls, started. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(next);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text, then forgets the toasts shown so far. */
    static void waitToast(String text) {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view below root with this text. */
    static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view below root of this class. */
    static <T extends View> T ofType(View root, Class<T> cls) {
        return cls.cast(find(root, cls::isInstance));
    }

    private static View find(View root, java.util.function.Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
