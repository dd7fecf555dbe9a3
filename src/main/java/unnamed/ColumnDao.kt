/*
 * Room data-access interface for the columnentity table, whose rows are filtered by channelId,
 * modelId, catId, type, channelName, a columnGroup value and a newAdded flag. Each vararg groups
 * parameter becomes the list in a SQL IN clause, so one call can cover several groups. Every
 * method except update is a suspend function and must be called from a coroutine.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pellavia.comm.entity.ColumnEntity

@Dao
interface ColumnDao {

    /**
     * On a constraint clash the old row is removed and this one inserted; the result is the new
     * row ID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ColumnEntity): Long

    /**
     * Row IDs come back in the same order as the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<ColumnEntity>): List<Long>

    /**
     * Not suspend, so it runs on the calling thread; rows are matched by primary key.
     */
    @Update
    fun update(vararg entity: ColumnEntity)

    @Delete
    suspend fun delete(entity: ColumnEntity)

    /**
     * Removes every row with this channelId, not only the first match.
     */
    @Query("DELETE FROM columnentity WHERE channelId =:channelId")
    suspend fun delete(channelId: Int)

    /**
     * Empties the whole table.
     */
    @Query("DELETE FROM columnentity")
    suspend fun deleteAll()

    @Query("DELETE FROM columnentity WHERE columnGroup=:group")
    suspend fun deleteAll(group: Int)

    /**
     * For example, deleteAll("m1", 1, 2) removes rows of model m1 whose columnGroup is 1 or 2.
     */
    @Query("DELETE FROM columnentity WHERE modelId=:modelId AND columnGroup IN (:groups)")
    suspend fun deleteAll(modelId: String, vararg groups: Int)

    /**
     * catId is taken first, then modelId, unlike the order in the SQL.
     */
    @Query("DELETE FROM columnentity WHERE modelId=:modelId AND catId=:catId AND columnGroup IN (:groups)")
    suspend fun deleteAll(catId: Int, modelId: String, vararg groups: Int)

    /**
     * Gives null when no row matches; if several match, only one is returned.
     */
    @Query("SELECT * FROM columnentity WHERE channelId=:channelId")
    suspend fun getById(channelId: Int): ColumnEntity?

    @Query("SELECT * FROM columnentity WHERE channelId=:channelId AND modelId=:modelId")
    suspend fun getByIdAndModel(modelId: String, channelId: Int): ColumnEntity?

    @Query("SELECT * FROM columnentity WHERE channelId=:channelId AND modelId=:modelId AND columnGroup IN (:groups)")
    suspend fun getByIdAndModelAndGroups(channelId: Int, modelId: String, vararg groups: Int): ColumnEntity?

    @Query("SELECT * FROM columnentity WHERE type = :type AND columnGroup IN (:groups)")
    suspend fun getByTypeAndGroup(type: Int, vararg groups: Int): ColumnEntity?

    @Query("SELECT * FROM columnentity WHERE type = :type AND modelId=:modelId AND columnGroup IN (:groups)")
    suspend fun getByTypeAndGroupAndModel(modelId: String, type: Int, vararg groups: Int): ColumnEntity?

    @Query("SELECT * FROM columnentity WHERE channelName LIKE :name AND modelId=:modelId AND columnGroup IN (:groups)")
    suspend fun getByNameAndGroupAndModel(modelId: String, name: String, vararg groups: Int): ColumnEntity?

    /**
     * 获取新更新的总数量
     */
    @Query("SELECT COUNT(*) FROM columnentity WHERE newAdded = 1")
    suspend fun getCountByNew(): Int

    /**
     * Room gives an empty list when no rows match.
     */
    @Query("SELECT * FROM columnentity WHERE modelId=:modelId")
    suspend fun getAllByModel(modelId: String): List<ColumnEntity>?

    @Query("SELECT * FROM columnentity WHERE columnGroup IN (:groups)")
    suspend fun getAllByGroup(vararg groups: Int): List<ColumnEntity>?

    @Query("SELECT COUNT(*) FROM columnentity WHERE modelId=:modelId AND columnGroup IN (:groups) AND catId=:catId AND newAdded = 1")
    suspend fun getNewByModelAndGroupsAndCatCount(modelId: String, catId: Int, vararg groups: Int): Int

    /**
     * Counts the same rows that getAllByModelAndGroups returns.
     */
    @Query("SELECT COUNT(*) FROM columnentity WHERE modelId=:modelId AND columnGroup IN (:groups)")
    suspend fun getAllByModelAndGroupsCount(modelId: String, vararg groups: Int): Int

    @Query("SELECT * FROM columnentity WHERE modelId=:modelId AND columnGroup IN (:groups)")
    suspend fun getAllByModelAndGroups(modelId: String, vararg groups: Int): List<ColumnEntity>?

    @Query("SELECT * FROM columnentity WHERE modelId=:modelId AND columnGroup IN (:groups) AND catId=:catId")
    suspend fun getAllByModelAndGroupsAndCat(modelId: String, catId: Int, vararg groups: Int): List<ColumnEntity>?
}
