/*
 * Tests MemberExchangeMerchantDialog, the sheet that offers a shop's member red packet, against
 * StubServer with users 1 and 2. confirmFor shows the sheet for a businessId with an 8.00 offer,
 * clicks its button and waits until a MemberExchangeMerchantSureDialog is the latest dialog. The
 * tests then read that dialog's title and button, click it, and check either a toast or the
 * activity started from host. The last test expects a toast from the sheet itself, with no confirm
 * dialog.
 */
package com.ixrara.runfast.shop.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.TestSupport;
import com.ixrara.runfast.shop.activity.BusinessNewActivity;
import com.ixrara.runfast.shop.activity.MemberWebActivity;
import com.ixrara.runfast.shop.bean.coupon.MemberFake;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MemberExchangeMerchantDialogTest {

    private Activity host;

    @Before
    public void setUp() {
        StubServer.start();
        // A plain Activity hosts the dialogs, so the intents they start can be read from its
        // shadow.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** the offer sheet of a shop; its button asks the stand-in and opens the confirm dialog */
    private Dialog confirmFor(int businessId) {
        MemberFake offer = new MemberFake();
        offer.showOperationType = 2;
        offer.less = new BigDecimal("8.00");
        offer.operationName = "兑换";
        MemberExchangeMerchantDialog sheet = new MemberExchangeMerchantDialog(host, offer, businessId);
        sheet.show();
        // The offer of 8.00 is shown as 8, without its trailing zeros.
        assertEquals("8", ((TextView) sheet.findViewById(R.id.tv_member_price)).getText().toString());
        sheet.findViewById(R.id.tv_btn_type).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MemberExchangeMerchantSureDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anExchangeThenAReturnMovesTheMembersRedPacketBothWays() {
        TestSupport.login(1, "token-user-1"); // a member with one member red packet left
        // The three confirm dialogs depend on this order. The exchange at shop 103 uses up user
        // 1's member packet, so shop 201 then offers a return. After the return, shop 201 offers
        // the exchange again.
        Dialog sure = confirmFor(103);
        assertEquals("确认兑换为商家红包？", text(sure, R.id.tv_title));
        sure.findViewById(R.id.tv_btn_type).performClick();
        TestSupport.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));

        // none left: on another shop the shop red packet just got is offered back
        sure = confirmFor(201);
        assertEquals("确认退回为会员红包？", text(sure, R.id.tv_title));
        assertEquals("鲜果时光", text(sure, R.id.tv_business_merchant_name_return));
        sure.findViewById(R.id.tv_btn_type).performClick();
        TestSupport.waitFor(() -> "退回成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("确认兑换为商家红包？", text(confirmFor(201), R.id.tv_title));
    }

    @Test
    public void aShopWhoseRedPacketIsHeldOffersToOrderThere() {
        TestSupport.login(1, "token-user-1");
        Dialog sure = confirmFor(101);
        assertEquals("您已经兑换过该会员商家红包", text(sure, R.id.tv_title));
        sure.findViewById(R.id.tv_btn_type).performClick();
        // The held-packet case opens BusinessNewActivity for a result, with request code 8888 and
        // the sheet's businessId 101 as the extra.
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BusinessNewActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(101, next.intent.getIntExtra("businessId", 0));
        assertEquals(8888, next.requestCode);
    }

    @Test
    public void aUserWithoutMembershipIsSentToTheMemberPage() {
        TestSupport.login(2, "token-user-2");
        Dialog sure = confirmFor(102);
        assertEquals("您还未开通会员服务", text(sure, R.id.tv_title));
        assertEquals("去开通 立省6元＞", text(sure, R.id.tv_btn_type));
        sure.findViewById(R.id.tv_btn_type).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MemberWebActivity.class.getName(), next.getComponent().getClassName());
        // Reading with a default of -1 tells a missing extra apart from the 0 that was sent.
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void aShopWithoutMemberRedPacketsShowsTheServersMessage() {
        TestSupport.login(1, "token-user-1");
        MemberFake offer = new MemberFake();
        offer.showOperationType = 2;
        offer.less = BigDecimal.ONE;
        // Only the toast is awaited here, because shop 999 yields no confirm dialog.
        MemberExchangeMerchantDialog sheet = new MemberExchangeMerchantDialog(host, offer, 999);
        sheet.show();
        sheet.findViewById(R.id.tv_btn_type).performClick();
        TestSupport.waitFor(() -> "该商家暂无会员红包".equals(ShadowToast.getTextOfLatestToast()));
    }
}
