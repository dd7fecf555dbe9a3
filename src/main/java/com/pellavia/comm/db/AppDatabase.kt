/*
 * Room database holding the column and sub-column tables, reached through one lazily built
 * instance stored in the file app.db under the application context.
 */
package com.pellavia.comm.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.SubColumnEntity
import unnamed.ColumnDao
import unnamed.SubColumnDao

/**
 * App的数据库: 栏目与栏目分类
 */
@Database(entities = [ColumnEntity::class, SubColumnEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract val columnDao: ColumnDao

    abstract val subColumnDao: SubColumnDao

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads still build a single
         * instance.
         */
        val db: AppDatabase by lazy {
            Room.databaseBuilder(Utils.getApp(), AppDatabase::class.java, "app.db").build()
        }
    }
}
