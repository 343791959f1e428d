/*
 * Checks one application conversation from start to finish: the drawer's unread badge, the
 * conversation list, the chat dialog with its seeded messages, marking read on open, and sending a
 * reply. Helpers read state back from the stub server as the signed-in account. unread returns the
 * server's unread count and messages returns the conversation's data, while chat waits for the
 * dialog fragment under its class-name tag.
 */
package com.sylelor.candidate.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;

import org.junit.Test;

public class MessagesTest extends AppTestCase {

    private static final String UNREAD = "/core/api/v1/unread_message_count_candidate";

    @Test
    public void readsAnApplicationsChatAndReplies() {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        TextView badge = home.findViewById(R.id.navMessagesBadge);
        waitFor("unread badge", () -> badge.getVisibility() == View.VISIBLE);
        // The seeded conversation starts with exactly one unread employer message.
        assertEquals("1", badge.getText().toString());

        home.findViewById(R.id.navMessages).performClick();
        waitFor("conversations", () -> texts(home).contains("Line Chef"));
        assertTrue(texts(home).contains("Harbour Grill"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.applicationMessagesBadge).getVisibility());

        home.findViewById(R.id.messageItem).performClick();
        MessagingChatFragmentDialog chat = chat(home);
        waitFor("chat", () -> texts(chat.requireView()).contains("Thanks Jane! Could you come in for a trial shift on Monday at 2pm?"));
        assertTrue(texts(chat.requireView()).contains("Hi, I have applied for the line chef role and can start in January."));
        // opening the chat marks the employer's message read: the server's count and the drawer badge follow
        waitFor("message read", () -> unread() == 0);
        waitFor("badge gone", () -> badge.getVisibility() == View.GONE);

        TextView field = chat.requireView().findViewById(R.id.messageField);
        // A message of spaces only is sent first. The final count of three stored messages shows
        // the send button ignored it.
        field.setText("   ");
        chat.requireView().findViewById(R.id.sendMessage).performClick();
        field.setText("See you on Monday at 2pm.");
        chat.requireView().findViewById(R.id.sendMessage).performClick();
        waitFor("reply stored", () -> messages().toString().contains("See you on Monday at 2pm."));
        waitFor("reply shown", () -> texts(chat.requireView()).contains("See you on Monday at 2pm."));
        // After a send goes through, the message field is emptied.
        assertEquals("", field.getText().toString());
        // the blank message was not sent: two seeded messages and the reply
        assertEquals(3, messages().getAsJsonArray("messages").size());
        assertEquals(0, unread());
    }

    private static MessagingChatFragmentDialog chat(CoreActivity home) {
        // The dialog is registered under its class's toString, so building the same string finds
        // it.
        String tag = MessagingChatFragmentDialog.class.toString();
        waitFor("chat opens", () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (MessagingChatFragmentDialog) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static int unread() {
        // The count is the data field of the response, read as an integer.
        return serverCall("jane.doe", "GET", UNREAD, null).getAsJsonObject().get("data").getAsInt();
    }

    private static JsonObject messages() {
        return serverCall("jane.doe", "GET", "/core/api/v1/application_messages/7001", null).getAsJsonObject().getAsJsonObject("data");
    }
}
