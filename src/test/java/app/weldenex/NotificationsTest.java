/*
 * Covers the notification inbox, push messages and announcement screens for a shopper set up by
 * home() with a phone number and a name. The inbox tests fill the backend with notifications, open
 * the list from the toolbar button and read rows by adapter position. The push tests hand a data
 * message straight to the messaging service, take the notification it posts and start the intent
 * saved in its content intent, as a tap would. The count kept under noti.num.flag rises with each
 * push and drops to 0 once the inbox opens, and the toolbar badge follows it.
 */
package app.weldenex;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.weldenex.config.AppRecord;
import app.weldenex.fcm.AppFirebaseMessagingService;
import app.weldenex.ui.activities.AdActivity;
import app.weldenex.ui.activities.ApplicationActivity;
import app.weldenex.ui.fragments.notifications.NotificationsFragment;
import app.weldenex.ui.fragments.orders.OrderDetailsFragment;
import app.weldenex.ui.fragments.wallet.WalletFragment;

import com.allenliu.badgeview.BadgeView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inbox (pages, delete one, clear all, open target), push messages and the badge, image announcements. */
public class NotificationsTest extends ShopperTestBase {

    private RecyclerView openInbox() {
        click(activity.findViewById(R.id.notificationsRippleView));
        await("the inbox", () -> top(activity) instanceof NotificationsFragment);
        RecyclerView list = top(activity).getView().findViewById(R.id.recyclerView);
        // The inbox can show before its first page arrives, so the wait needs an adapter with at
        // least one item.
        await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static ViewGroup row(RecyclerView list, int position) {
        // Rows exist only once they are scrolled into view and laid out; idleFor gives the list
        // time to do that before the row is looked up.
        list.scrollToPosition(position);
        idleFor(100);
        return (ViewGroup) list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void inboxPagesThenDeletesOneAndClearsAll() throws IOException {
        home("7509100001", "Soran Ahmed");
        int order = placeOrder(uuid, 1, "cash");
        // Twenty status changes alternate between accepted and shipping, ending with shipping at i
        // = 19, so the newest item reads "On the way".
        for (int i = 0; i < 20; i++) backend.setOrderStatus(order, i % 2 == 0 ? "accepted" : "shipping");
        // Besides the 20 status changes, the backend holds three other notifications for this
        // shopper, 23 in all.
        assertEquals(23, backend.notificationsOf(uuid).size());

        RecyclerView list = openInbox();
        // The first page holds 20; reaching row 19 asks for the remaining three.
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(visibleTexts(row(list, 0)).contains("#" + order + ": On the way"));
        row(list, 19);
        await("the second page", () -> list.getAdapter().getItemCount() == 23);
        assertTrue(visibleTexts(row(list, 22)).contains("Weekend offers"));

        // The id of the newest notification, which is row 0 in the inbox, is read so the backend
        // can be checked after the delete.
        Object first = backend.notificationsOf(uuid).get(0).get("id");
        click(row(list, 0).findViewById(R.id.deleteButton));
        await("one deleted", () -> list.getAdapter().getItemCount() == 22);
        assertTrue(backend.notificationsOf(uuid).stream().noneMatch(n -> n.get("id").equals(first)));

        click(top(activity).getView().findViewById(R.id.clearAllRippleView));
        // Clearing all leaves the list with no adapter and shows the empty view.
        await("all cleared", () -> list.getAdapter() == null);
        assertTrue(backend.notificationsOf(uuid).isEmpty());
        assertEquals(View.VISIBLE, top(activity).getView().findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void tappingAnItemOpensItsOrderWalletOrAnnouncement() throws IOException {
        home("7509000029", "Hana Karim");
        placeOrder(uuid, 1, "wallet");
        RecyclerView list = openInbox();
        // After an order paid from the wallet the inbox holds four items; rows 0, 1 and 2 open the
        // order, the wallet and an announcement.
        assertEquals(4, list.getAdapter().getItemCount());

        click(row(list, 0).findViewById(R.id.card));
        await("the order", () -> top(activity) instanceof OrderDetailsFragment);
        // Back returns to the inbox, so the next row is read from the same list.
        activity.onBackPressed();
        idleFor(100);

        click(row(list, 1).findViewById(R.id.card));
        await("the wallet", () -> top(activity) instanceof WalletFragment);
        activity.onBackPressed();
        idleFor(100);

        click(row(list, 2).findViewById(R.id.card));
        // An announcement opens in its own activity, with its id as a string extra.
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("2", ad.getStringExtra("id"));
        AdActivity screen = open(AdActivity.class, ad);
        await("the announcement", () -> visibleTexts(screen.getWindow().getDecorView()).contains("Fresh bread every morning"));
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("Ankawa Bakery now delivers from 9 am."));
    }

    /** Hands the service that the manifest declares a data message, as FCM's client would. */
    private Intent push(String key, String text, String data) {
        // setupService creates the service and runs its onCreate, as the system would before
        // delivering a message.
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
                .addData("key", key)
                .addData("messages", "{\"en\":\"" + text + "\",\"ar\":\"-\",\"ku\":\"-\"}")
                .addData("data", data)
                .build());
        idleFor(100);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Each push posts a new notification, so the last one posted is the one for this message.
        Notification latest = posted.get(posted.size() - 1);
        assertEquals(text, shadowOf(latest).getContentText());
        // The intent saved in the content intent is the one a tap on the notification would start.
        return shadowOf(latest.contentIntent).getSavedIntent();
    }

    @Test
    public void orderStatusPushRaisesTheBadgeTheInboxResetsItAndTheTapOpensThatOrder() throws IOException {
        home("7509100003", "Aram Jalal");
        int order = placeOrder(uuid, 1, "cash");
        backend.setOrderStatus(order, "shipping");
        Intent tap = push("order_status", "#" + order + ": On the way", "{\"order\":{\"id\":" + order + ",\"status\":\"shipping\"}}");

        assertEquals(1, AppRecord.getInt("noti.num.flag", 0));
        // The badge is added as the last child of the parent of hiddenIcon, so that slot is
        // checked for a BadgeView.
        ViewGroup holder = (ViewGroup) activity.findViewById(R.id.hiddenIcon).getParent();
        assertTrue(holder.getChildAt(holder.getChildCount() - 1) instanceof BadgeView);
        click(activity.findViewById(R.id.notificationsRippleView));
        // Opening the inbox removes the badge and sets the stored count back to 0.
        await("the badge reset", () -> !(holder.getChildAt(holder.getChildCount() - 1) instanceof BadgeView));
        assertEquals(0, AppRecord.getInt("noti.num.flag", -1));

        assertEquals(ApplicationActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(String.valueOf(order), tap.getStringExtra("id"));
        assertEquals("shipping", tap.getStringExtra("status"));
        // Starting the tap's intent opens the order it names, using its id and status extras.
        ApplicationActivity opened = start(tap);
        await("the order", () -> top(opened) instanceof OrderDetailsFragment);
    }

    @Test
    public void walletPushOpensTheWalletAndImagePushTheAnnouncement() throws IOException {
        home("7509100004", "Shno Rauf");
        Intent wallet = push("wallet_transaction", "Your wallet is charged.", "{\"transaction\":{\"id\":1}}");
        ApplicationActivity opened = start(wallet);
        await("the wallet", () -> top(opened) instanceof WalletFragment);

        Intent image = push("general_image", "Weekend offers", "{\"image_notification\":{\"id\":1}}");
        assertEquals(AdActivity.class.getName(), image.getComponent().getClassName());
        AdActivity screen = open(AdActivity.class, image);
        await("the announcement", () -> visibleTexts(screen.getWindow().getDecorView()).contains("Weekend offers"));
        // Each of the two pushes raised the stored count by one.
        assertEquals(2, AppRecord.getInt("noti.num.flag", 0));
    }
}
