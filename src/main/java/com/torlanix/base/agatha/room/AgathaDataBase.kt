/*
 * Room database that stores PrivacySpan rows and exposes them through dao(), with one shared
 * instance per process that getInstance builds on first use and returns on every later call.
 */
package com.torlanix.base.agatha.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import agatha.AgathaLogDao
import agatha.PrivacySpan

@Database(entities = [PrivacySpan::class], version = 1, exportSchema = false)
abstract class AgathaDataBase : RoomDatabase() {

    abstract fun dao(): AgathaLogDao

    companion object {
        @Volatile
        private var INSTANCE: AgathaDataBase? = null

        fun getInstance(context: Context): AgathaDataBase {
            // Locking on the companion stops two threads from each building a database when both
            // see INSTANCE as null at the same moment.
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        AgathaDataBase::class.java,
                        "agatha-db"
                    ).fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
