/*
 * Plays WeChat in Robolectric. install registers a package named com.tencent.mm with WeChat's
 * signature and the pay-entry metadata. answer sends a PayResp back through the opensdk's
 * MMessageActV2 channel from a context posing as that package, then creates WXPayEntryActivity
 * from the intent the channel started. install has to run before the app asks the opensdk about
 * WeChat. answer only delivers to the entry activity; what follows is up to that activity.
 */
package com.alnevex.zjy.alliance;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.alnevex.rentwallet.pay.PayManager;
import com.alnevex.zjy.alliance.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test playing WeChat: installed in Robolectric's package manager, and answering the app's pay entry. */
public final class WeChat {

    /** WeChat's signing certificate, which the opensdk checks on the installed com.tencent.mm. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9"
            + "310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e"
            + "31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69"
            + "746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f70"
            + "6d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d34313031"
            + "31313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355"
            + "040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920"
            + "436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f75205265736561726368"
            + "20616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886"
            + "f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb"
            + "0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85ca"
            + "cd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a"
            + "864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8b"
            + "fd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234d"
            + "f3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private WeChat() {
    }

    /** Robolectric's package manager gets a com.tencent.mm signed with WeChat's certificate. */
    public static void install() {
        // A bare PackageInfo built by hand; only the fields set here exist for the opensdk to
        // read.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The Signature is built from the hex string of the certificate, which is what the opensdk
        // compares against the installed package.
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        // The metadata Bundle must exist before putString, since a new ApplicationInfo has none.
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        // Adds the package to Robolectric's shadow package manager, so package lookups for
        // com.tencent.mm find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's answer to the app's WXPayEntryActivity, sent with the opensdk's own channel as WeChat would. */
    public static void answer(String prepayId, int errCode) {
        Context app = RuntimeEnvironment.getApplication();
        // The wrapper changes only the package name, so the message is sent as com.tencent.mm
        // while everything else comes from the real application context.
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        PayResp resp = new PayResp();
        // Only errCode and prepayId are set; the other PayResp fields keep their defaults.
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // The app id comes from PayManager, so the answer names the app id the app itself uses.
        args.content = "weixin://sendresp?appid=" + PayManager.getInstance().getAppId();
        args.bundle = new Bundle();
        // toBundle writes the response fields into the bundle that the channel sends.
        resp.toBundle(args.bundle);
        // A fixed token extra that goes in the same bundle as the response.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send returns false when it could not hand the message over, which fails the test here
        // rather than later.
        assertTrue(MMessageActV2.send(wechat, args));
        // The intent is read from the application's shadow, because the wrapper sent it through
        // the application context.
        Intent toApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the create step of the entry activity runs; it is not started or resumed.
        Robolectric.buildActivity(WXPayEntryActivity.class, toApp).create();
    }
}
