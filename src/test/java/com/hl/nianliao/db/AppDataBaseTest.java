/*
 * Runs the app's Room database under Robolectric for user 10001 and checks DAO behaviour on real
 * tables. One test inserts the same gift id twice and expects the second row to replace the first.
 * It then expects an EmptyResultSetException from a blocking single-row lookup, both for an absent
 * gift id and for a deleted contact. The other test stores a conversation and reads its order id
 * back by the peer's user id. Both start by clearing all tables because the singleton instance
 * outlives a single test.
 */
package com.hl.nianliao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.EmptyResultSetException;

import com.hl.nianliao.biz2.model.GiftListModel;
import com.hl.nianliao.db.entity.ContactEntity;
import com.hl.nianliao.db.entity.ConversationEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Room database and its DAOs on a real SQLite file. */
@RunWith(RobolectricTestRunner.class)
public class AppDataBaseTest {
    @Test
    public void giftsAreReplacedByIdAndAMissingOneIsAnError() {
        AppDataBase.init(RuntimeEnvironment.getApplication(), "10001");
        AppDataBase db = AppDataBase.getInstance();
        db.clearAllTables(); // the database stays open across the tests of a run: start from empty tables
        GiftListModel.GiftEntity rose = new GiftListModel.GiftEntity();
        rose.id = 7;
        rose.name = "玫瑰";
        rose.price = "1";
        db.getGiftDao().insertGiftEntity(rose);
        // Same id 7 with the price changed from 1 to 2. Reading 2 back proves that the insert
        // replaces the row instead of ignoring it or failing.
        rose.price = "2";
        db.getGiftDao().insertGiftEntity(rose);
        GiftListModel.GiftEntity read = db.getGiftDao().getGiftById("7").blockingGet();
        assertEquals("玫瑰", read.name);
        assertEquals("2", read.price);
        try {
            db.getGiftDao().getGiftById("8").blockingGet();
            throw new AssertionError("a missing gift was found");
        } catch (EmptyResultSetException expected) {
            assertTrue(expected.getMessage() != null);
        }

        ContactEntity contact = new ContactEntity();
        contact.setId(20002L);
        db.getContactDao().insertContacts(contact);
        // The contact's own id, 20002, is passed as the user id, and the row inserted under it is
        // expected to be gone.
        db.getContactDao().deleteAllContactByUserId(20002L);
        try {
            db.getContactDao().getContactById(20002L).blockingGet();
            throw new AssertionError("a deleted contact was found");
        } catch (EmptyResultSetException expected) {
            assertTrue(expected.getMessage() != null);
        }
    }

    @Test
    public void aChatsOrderIsFoundFromItsPictureMessage() {
        AppDataBase.init(RuntimeEnvironment.getApplication(), "10001");
        AppDataBase db = AppDataBase.getInstance();
        db.clearAllTables();
        // The conversation's peer user id is "20002", which is the key used by the lookup below.
        db.getConversationDao().insertConversation(new ConversationEntity("10001_20002_1", "order7", 2, "/chat/sea.jpg", 2000,
                "20002", "阿星", "", "1", "", "", "", "", "", ""));
        assertEquals("order7", db.getConversationDao().getChatOrderByUserId("20002").blockingGet());
    }
}
