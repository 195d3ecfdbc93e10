/*
 * Keeps one process-wide Room database for the current user, opened in a file named after the uid,
 * with a chain of schema migrations from version 1 to 12. getInstance falls back to init using the
 * app context and the uid from DataBus when no instance exists. closeDb drops the instance, so a
 * later init can open a different user's file. Every migration only adds columns or rewrites
 * existing values, so existing rows are kept through each upgrade.
 */
package com.hl.nianliao.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hl.nianliao.DirectApp
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.db.dao.ContactDao
import com.hl.nianliao.db.dao.ConversationDao
import com.hl.nianliao.db.dao.GiftDao
import com.hl.nianliao.db.dao.SystemMsgDao

abstract class AppDataBase : RoomDatabase() {

    /**
     * Each DAO is reached through the single instance, so callers go through getInstance first.
     */
    abstract val conversationDao: ConversationDao
    abstract val contactDao: ContactDao
    abstract val giftDao: GiftDao
    abstract val systemMsgDao: SystemMsgDao

    companion object {

        /**
         * Marked volatile so that a value written inside init's lock is seen by threads that read
         * it without the lock.
         */
        @Volatile
        private var INSTANCE: AppDataBase? = null

        /**
         * Returns the cached instance. Otherwise it calls init with the uid DataBus holds at that
         * moment, and throws if the instance is still null afterwards.
         */
        @JvmStatic
        fun getInstance() =
            INSTANCE ?: kotlin.run {
                init(DirectApp.mContext, DataBus.instance().uid)
                INSTANCE ?: throw Exception("数据库尚未初始化")
            }

        @JvmStatic
        fun init(context: Context, uid: String): Boolean {
            INSTANCE ?: synchronized(AppDataBase::class.java) {
                if (INSTANCE == null) {
                    // Uid 1001, for example, gives the file "nl_1001.db". allowMainThreadQueries
                    // stops Room from throwing when DAOs are called on the UI thread. Each step
                    // from 1→2 through 11→12 is registered, so Room can chain them from any older
                    // version.
                    INSTANCE = Room.databaseBuilder(
                        context,
                        AppDataBase::class.java, "nl_$uid.db"
                    )
                        .allowMainThreadQueries()
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .addMigrations(MIGRATION_5_6)
                        .addMigrations(MIGRATION_6_7)
                        .addMigrations(MIGRATION_7_8)
                        .addMigrations(MIGRATION_8_9)
                        .addMigrations(MIGRATION_9_10)
                        .addMigrations(MIGRATION_10_11)
                        .addMigrations(MIGRATION_11_12)
                        .build()
                }
            }
            return INSTANCE != null
        }


        @JvmStatic
        fun closeDb() {
            INSTANCE?.close()
            // Clearing the field after close makes the next getInstance or init build a fresh
            // instance.
            INSTANCE = null
        }


        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The NOT NULL columns need a DEFAULT so that existing rows get a value: an empty
                // emMessageId and canPlay 1.
                database.execSQL("ALTER TABLE conversation ADD emMessageId TEXT NOT NULL DEFAULT \"\";")
                database.execSQL("ALTER TABLE conversation ADD canPlay INTEGER NOT NULL DEFAULT 1;")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE conversation ADD isDelete INTEGER NOT NULL DEFAULT 0;")
                database.execSQL("ALTER TABLE conversation ADD quoteId TEXT NOT NULL DEFAULT \"\";")
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE contact ADD topChat INTEGER NOT NULL DEFAULT 0;")
            }
        }

        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Without NOT NULL, this column is nullable, and existing rows get ''.
                database.execSQL("ALTER TABLE contact ADD notes_name TEXT DEFAULT '';")
            }
        }

        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rewrites each existing row, for example location 10 becomes 1000.
                database.execSQL("UPDATE conversation SET location = location * 100")
            }
        }

        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE conversation ADD acceptContact INTEGER NOT NULL DEFAULT 0;")
            }
        }

        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE contact ADD frame TEXT DEFAULT '';")
            }
        }

        private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE contact ADD bubble TEXT DEFAULT '';")
            }
        }

        private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both columns are non-null, and every existing contact gets 0.
                database.execSQL("ALTER TABLE contact ADD intimacy INTEGER NOT NULL DEFAULT 0;")
                database.execSQL("ALTER TABLE contact ADD intimacy_level INTEGER NOT NULL DEFAULT 0;")
            }
        }



        private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE conversation ADD hasBeRead INTEGER NOT NULL DEFAULT 0;")
                // Every row present during the upgrade is set to 1. Only rows inserted afterwards
                // start at the default of 0.
                database.execSQL("UPDATE conversation SET hasBeRead=1;")
            }
        }

        private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds a nullable text column that defaults to '' for existing contacts.
                database.execSQL("ALTER TABLE contact ADD intimacy_str TEXT DEFAULT '';")
            }
        }

    }
}
