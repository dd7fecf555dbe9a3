/*
 * Suspend Room operations that replace, read and clear the stored sub-columns, so callers must run
 * them from a coroutine.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pellavia.comm.entity.SubColumnEntity

/**
 * Room DAO over the subcolumnentity table (column categories).
 */
@Dao
interface SubColumnDao {
    /**
     * Rows whose key already exists are replaced. The call returns the row ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<SubColumnEntity>): List<Long>

    @Query("SELECT * FROM subcolumnentity")
    suspend fun getAll(): List<SubColumnEntity>

    @Query("DELETE FROM subcolumnentity")
    suspend fun deleteAll()
}
