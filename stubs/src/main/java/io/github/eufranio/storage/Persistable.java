// Stand-in for eufranio's storage Persistable: one ORMLite table over a JDBC database, its rows
// saved and read by id.
package io.github.eufranio.storage;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.jdbc.JdbcPooledConnectionSource;
import com.j256.ormlite.table.TableUtils;
import java.sql.SQLException;

public class Persistable<T, ID> {

    private final Dao<T, ID> dao;

    private Persistable(Dao<T, ID> dao) {
        this.dao = dao;
    }

    public static <T, ID> Persistable<T, ID> create(Class<T> type, String uri) {
        try {
            JdbcPooledConnectionSource source = new JdbcPooledConnectionSource(uri);
            TableUtils.createTableIfNotExists(source, type);
            Dao<T, ID> dao = DaoManager.createDao(source, type);
            return new Persistable<>(dao);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public void save(T entity) {
        try {
            dao.createOrUpdate(entity);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public T get(ID id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
