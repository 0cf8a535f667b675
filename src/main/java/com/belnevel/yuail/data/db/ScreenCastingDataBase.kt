/*
 * Defines the Room database that holds the media resource table and hands out one lazily built
 * instance. The first read of database builds it with the Application resolved from Koin, and
 * later reads get the same object. Koin must already provide an Application before that first
 * read.
 */
package com.belnevel.yuail.data.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belnevel.yuail.data.db.dao.MediaResourceDao
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import org.koin.java.KoinJavaComponent

/**
 * At version 1 with no migrations, changing MediaResourceEntity's columns needs a version bump and
 * a migration, or Room fails to open an existing file.
 */
@Database(
    entities = [MediaResourceEntity::class],
    version = 1,
    exportSchema = false
)
abstract class ScreenCastingDataBase : RoomDatabase() {

    /**
     * Room generates the implementation of this dao.
     */
    abstract val mediaResourceDao: MediaResourceDao

    companion object {

        private lateinit var INSTANCE: ScreenCastingDataBase

        val database: ScreenCastingDataBase get() {
            if (!this::INSTANCE.isInitialized) {
                synchronized(ScreenCastingDataBase::class.java) {
                    // This second check inside the lock stops two threads that both passed the
                    // first check from building two instances.
                    if (!this::INSTANCE.isInitialized) {
                        // The delegate resolves the Application only when it is first read while
                        // the builder runs.
                        val context: Application by KoinJavaComponent.inject(Application::class.java)
                        INSTANCE = Room.databaseBuilder(
                            context,
                            ScreenCastingDataBase::class.java,
                            "database_screen_casting.db"
                        )
                            .allowMainThreadQueries()
                            .build()
                    }
                }
            }
            return INSTANCE
        }
    }

}
