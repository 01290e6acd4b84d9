/*
 * Robolectric tests that start MainActivity and drive PlatformSDK through the shared CCPaySdk
 * instance. That instance logs each SDK call and holds the listener of a pending login or exit. A
 * test acts as the player by taking that listener and calling it. It then checks what reached
 * Unity through UnityPlayer log lines, the latest toast and the SDK's recorded state.
 */
package com.talritia.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lion.ccpay.bean.PlayUserInfo;
import com.lion.ccpay.sdk.CCPaySdk;
import com.lion.ccsdk.SdkUser;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {
    private final CCPaySdk sdk = CCPaySdk.getInstance();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PlatformSDK platform;

    @Before
    public void startGame() {
        // The instance survives between tests. Taking the listeners closes any login or exit left
        // open, and the next three calls clear the logout listener, floating ball and role data.
        sdk.takeLoginListener();
        sdk.takeExitAppListener();
        sdk.setOnLoginOutListener(null);
        sdk.dismissFloating(null);
        sdk.submitExtraData(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        platform = PlatformSDK.getInstance(activity);
        // Cleared after setup so the lines logged while launching MainActivity stay out of the
        // assertions.
        ShadowLog.clear();
    }

    /**
     * Returns just the message text of lines logged under tag, in logging order. The other test
     * classes import it.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void loginSendsTheUserToUnityAndShowsTheFloatingBall() {
        platform.Login(true);
        // The user's fields reach Unity as one JSON object with an empty msg, and the floating
        // ball is shown.
        sdk.takeLoginListener().onLoginSuccess(new SdkUser("10001", "player", "token", true));

        assertEquals(Collections.singletonList("CCSDKListener onLoginSuccess {\"userId\":\"10001\",\"userName\":\"player\","
                + "\"userToken\":\"token\",\"isAuthenticated\":true,\"msg\":\"\"}"), logs(UnityPlayer.TAG));
        assertTrue(sdk.isFloating());
    }

    @Test
    public void cancelledOrFailedLoginToastsAndOpensANewLogin() {
        platform.Login(true);
        sdk.takeLoginListener().onLoginCancel();
        assertEquals("登录取消~", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.isLoginOpen());

        sdk.takeLoginListener().onLoginFail("network");
        assertEquals("登录失败,请重新登录~", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.isLoginOpen());
        // The first login comes from the test with true. Each retry after cancel or fail uses
        // autoLogin false.
        assertEquals(Arrays.asList("login autoLogin=true", "login autoLogin=false", "login autoLogin=false"),
                logs(CCPaySdk.TAG));
        assertTrue(logs(UnityPlayer.TAG).isEmpty());
    }

    @Test
    public void backFromSecondActivityLogsOutAndOpensANewLogin() {
        // Called before SecondActivity's back press, which the test expects to bring the logout
        // toast, the onLogoutSuccess message and a fresh login.
        platform.Logout();
        Robolectric.buildActivity(SecondActivity.class).setup().get().onBackPressed();

        assertEquals("账号注销了~", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("CCSDKListener onLogoutSuccess "), logs(UnityPlayer.TAG));
        assertTrue(sdk.isLoginOpen());
    }

    @Test
    public void secondActivityShowsTheFloatingBallUntilBack() {
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        assertTrue(sdk.isFloating());
        assertEquals("退出当前Activity会注销账号，请重新登录", ShadowToast.getTextOfLatestToast());

        second.onBackPressed();
        assertFalse(sdk.isFloating());
    }

    @Test
    public void confirmedExitSubmitsTheRoleFinishesAndThenKillsTheApp() {
        // No role data is submitted and nothing finishes until the player confirms the exit below.
        platform.ExitGame("7", "S7", "1700000000", "0", "12", "1700000100", "r1", "Hero", "3", "guild", "100");
        assertFalse(activity.isFinishing());

        sdk.takeExitAppListener().onExitApp();
        List<String> calls = logs(CCPaySdk.TAG);
        // killApp must be the final SDK call, after the role data was submitted with data type 5.
        assertEquals("killApp", calls.get(calls.size() - 1));
        PlayUserInfo info = sdk.getExtraData();
        assertEquals(5, info.getDataType());
        assertEquals("S7", info.getServerName());
        assertEquals("r1", info.getRoleID());
        assertEquals("Hero", info.getRoleName());
        assertEquals("3", info.getVip());
        assertTrue(activity.isFinishing());
    }

    private void pay(String roleLevel) {
        platform.Pay("order1", "p1", "Gems", "6", "ext", "r1", "Hero", "3", "7", "S7",
                "1700000000", "0", roleLevel, "1700000100", 60);
    }

    @Test
    public void payTellsUnityOnlyOfAPaidOrder() {
        pay("12");
        // With no status set, the SDK answers 201, which gives a failure toast and no Unity
        // message. Status 200 brings RechargeSuccess carrying the game's order id, not the SDK's.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(logs(UnityPlayer.TAG).isEmpty());

        sdk.setNextPayStatus(200);
        pay("12");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("CCSDKListener RechargeSuccess order1"), logs(UnityPlayer.TAG));
    }

    @Test
    public void payWithANonNumericRoleLevelThrowsBeforePaying() {
        // The role level is parsed before any SDK call, so "ten" throws and nothing is logged
        // under CCPaySdk.
        assertThrows(NumberFormatException.class, () -> pay("ten"));
        assertTrue(logs(CCPaySdk.TAG).isEmpty());
    }

    /**
     * Checks the last submitted role data, whose numeric strings arrive parsed: "7" becomes server
     * id 7 and "1700000000" a long create time.
     */
    private void assertRoleSubmitted(int dataType) {
        PlayUserInfo info = sdk.getExtraData();
        assertEquals(dataType, info.getDataType());
        assertEquals(7, info.getServerID());
        assertEquals(12, info.getRoleLevel());
        assertEquals(1700000000L, info.getRoleCreateTime());
        assertEquals(1700000100L, info.getRoleLevelUpTime());
        assertEquals("r1", info.getRoleID());
    }

    @Test
    public void roleReportsSubmitTheirDataType() {
        platform.CreatRole("7", "S7", "1700000000", "0", "12", "1700000100", "r1", "Hero", "3", "guild", "100");
        assertRoleSubmitted(2);
        platform.EnterGame("7", "S7", "1700000000", "0", "12", "1700000100", "r1", "Hero", "3", "guild", "100");
        assertRoleSubmitted(3);
        platform.UpdateRoleInfo("7", "S7", "1700000000", "0", "12", "1700000100", "r1", "Hero", "3", "guild", "100");
        assertRoleSubmitted(4);
    }

    @Test
    public void aRoleReportWithANonNumericServerIdSubmitsNothing() {
        PlayUserInfo before = sdk.getExtraData();
        assertThrows(NumberFormatException.class, () -> platform.EnterGame("S7", "S7", "1700000000", "0", "12",
                "1700000100", "r1", "Hero", "3", "guild", "100"));
        // assertSame shows nothing was submitted, because parsing "S7" as the server id throws
        // first.
        assertSame(before, sdk.getExtraData());
    }

    @Test
    public void mainActivityLifecycleReachesTheSdk() {
        // The logged order mirrors the forwarded callbacks. restart reaches the SDK as onRestart
        // followed by onStart.
        controller.pause().stop().restart().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop",
                "onDestroy"), logs(CCPaySdk.TAG));
    }
}
