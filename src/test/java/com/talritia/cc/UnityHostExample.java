/*
 * Walks one game session in order: start MainActivity, initialise SDKManager, log in, report the
 * role, pay, ask for a photo, and exit. After each step, show prints what that step produced. The
 * player's answers come from listeners taken from CCPaySdk, as in the tests.
 */
package com.talritia.cc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lion.ccpay.sdk.CCPaySdk;
import com.lion.ccsdk.SdkUser;
import com.test.jinyihandao.SDKManager;
import com.unity3d.player.UnityPlayer;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Plays the Unity game's part, not a test: starts MainActivity as Android does, makes the calls
 * that the game's scripts make, and prints what the game receives, each toast and what the SDK
 * stand-ins got. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Only lines under these tags are printed; others, such as BahaSDK, are skipped.
     */
    private static final List<String> SHOWN_TAGS = Arrays.asList(UnityPlayer.TAG, CCPaySdk.TAG, YvLoginInit.TAG);
    /**
     * These counters record how much was already printed, so each show prints only what the last
     * step added.
     */
    private int logsShown;
    private int toastsShown;

    private void show(String step) {
        System.out.println("== " + step);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (SHOWN_TAGS.contains(item.tag)) {
                System.out.println("   " + item.tag + ": " + item.msg);
            }
        }
        // Only the latest toast can be read, so a step that shows two toasts prints just the last
        // one.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("   Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void run() throws JSONException {
        CCPaySdk sdk = CCPaySdk.getInstance();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("MainActivity started");

        SDKManager.Init("PhotoListener");
        SDKManager.InitYV();
        SDKManager.InitBugly();
        show("SDKManager Init, InitYV, InitBugly");

        PlatformSDK platform = PlatformSDK.getInstance(activity);
        platform.Logout();
        platform.Login(true);
        show("Logout listener set, Login(true)");
        // Taking the listener closes the pending login, and calling onLoginSuccess plays the
        // player signing in.
        sdk.takeLoginListener().onLoginSuccess(new SdkUser("20001", "hero_player", "t0k3n", true));
        show("the player signs in");

        platform.CreatRole("3", "Server 3", "1765843200", "1", "1", "1765843200", "r-20001", "Hero", "0", "", "0");
        platform.EnterGame("3", "Server 3", "1765843200", "1", "1", "1765843200", "r-20001", "Hero", "0", "", "0");
        platform.UpdateRoleInfo("3", "Server 3", "1765843200", "1", "2", "1765846800", "r-20001", "Hero", "0", "", "0");
        show("CreatRole, EnterGame, UpdateRoleInfo");

        // No pay status was set, so this payment is answered unpaid (201) and the step prints a
        // failure toast.
        platform.Pay("order-1", "gems_60", "60 Gems", "6", "", "r-20001", "Hero", "0", "3", "Server 3",
                "1765843200", "1", "2", "1765846800", 60);
        show("Pay");

        // The action TakeSavePhoto gives type savePhoto. Robolectric only records WebViewActivity
        // as started, so no picker actually runs.
        SDKManager.OnMessage("{\"type\":\"GetPhoto\",\"action\":\"TakeSavePhoto\",\"photo_url\":\"/sdcard/avatar.jpg\"}");
        Intent photo = shadowOf(activity).getNextStartedActivity();
        show("OnMessage GetPhoto");
        System.out.println("   started " + photo.getComponent().getShortClassName() + " type="
                + photo.getStringExtra("type") + " savePath=" + photo.getStringExtra("savePath"));

        platform.ExitGame("3", "Server 3", "1765843200", "1", "2", "1765846800", "r-20001", "Hero", "0", "", "0");
        // The exit waits for this confirmation, and only then is MainActivity finishing.
        sdk.takeExitAppListener().onExitApp();
        show("ExitGame, confirmed by the player");
        System.out.println("   MainActivity finishing: " + activity.isFinishing());
    }
}
