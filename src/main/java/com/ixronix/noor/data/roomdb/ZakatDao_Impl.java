/*
 * Stores, removes and lists zakat records in `zakat_table`. The constructor builds two statement
 * adapters on the shared database handle: one writes date, asset, zakat and id, and the other
 * deletes by id. insert and deleteData each wrap one adapter call in a transaction that is marked
 * successful only after that call returns. getAllData prepares its SELECT once and passes a
 * callable, keyed to `zakat_table`, to j_2.createFlow. Each time the callable runs, it rebuilds
 * the whole list from a fresh cursor.
 */
package com.ixronix.noor.data.roomdb;

import android.database.Cursor;

import androidx.room.b1_2;
import androidx.room.j_2;
import androidx.room.n_2;
import androidx.room.o_2;
import androidx.room.u0_2;

import b2.p_2;

import bj.t_2;

import ck.c_2;

import com.ixronix.noor.model.zakat.ZakatDataModel;

import fj.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import z1.a_2;
import z1.b_2;

@SuppressWarnings("unchecked")
public final class ZakatDao_Impl implements ZakatDao {
  /**
   * The same handle is used by both adapters and by all three DAO methods.
   */
  private final u0_2 __db;

  private final o_2 __insertionAdapterOfZakatDataModel;

  private final n_2 __deletionAdapterOfZakatDataModel;

  public ZakatDao_Impl(final u0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfZakatDataModel = new o_2(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that breaks a table constraint is skipped without raising an
        // error.
        return "INSERT OR IGNORE INTO `zakat_table` (`date`,`asset`,`zakat`,`id`) VALUES (?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the query's column order. A null getter binds SQL
      // NULL, and id is bound as a long.
      public void bind(final p_2 statement, final ZakatDataModel value) {
        if (value.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDate());
        }
        if (value.getAsset() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAsset());
        }
        if (value.getZakat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getZakat());
        }
        if (value.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getId());
        }
      }

      @Override
      public void bind(final p_2 statement, final Object value) {
        bind(statement, (ZakatDataModel) value);
      }
    };
    this.__deletionAdapterOfZakatDataModel = new n_2(__db) {
      @Override
      public String createQuery() {
        // Only id is bound. A model with a null id binds NULL, and `id = NULL` matches no row, so
        // nothing is deleted.
        return "DELETE FROM `zakat_table` WHERE `id` = ?";
      }

      public void bind(final p_2 statement, final ZakatDataModel value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }

      @Override
      public void bind(final p_2 statement, final Object value) {
        bind(statement, (ZakatDataModel) value);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ZakatDataModel data, final h_2<? super t_2> continuation) {
    return j_2.execute(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        // The success mark is set only after the adapter call returns. If that call throws, the
        // finally block ends the transaction without the mark.
        __db.beginTransaction();
        try {
          __insertionAdapterOfZakatDataModel.insert(data);
          __db.setTransactionSuccessful();
          return t_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteData(final ZakatDataModel data, final h_2<? super t_2> continuation) {
    return j_2.execute(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        // This follows the same begin, mark, end order as insert, so a failed delete is not marked
        // successful.
        __db.beginTransaction();
        try {
          __deletionAdapterOfZakatDataModel.handle(data);
          __db.setTransactionSuccessful();
          return t_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public c_2 getAllData() {
    final String _sql = "SELECT * FROM zakat_table";
    // The statement takes no arguments and is released only in finalize, so it lives as long as
    // the callable.
    final b1_2 _statement = b1_2.acquire(_sql, 0);
    return j_2.createFlow(__db, false, new String[] {"zakat_table"}, new Callable<List<ZakatDataModel>>() {
      @Override
      public List<ZakatDataModel> call() throws Exception {
        final Cursor _cursor = b_2.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run rather than once per row, and a missing
          // column throws.
          final int _cursorIndexOfDate = a_2.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAsset = a_2.getColumnIndexOrThrow(_cursor, "asset");
          final int _cursorIndexOfZakat = a_2.getColumnIndexOrThrow(_cursor, "zakat");
          final int _cursorIndexOfId = a_2.getColumnIndexOrThrow(_cursor, "id");
          // The list is presized to the cursor's row count.
          final List<ZakatDataModel> _result = new ArrayList<ZakatDataModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ZakatDataModel _item;
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpAsset;
            if (_cursor.isNull(_cursorIndexOfAsset)) {
              _tmpAsset = null;
            } else {
              _tmpAsset = _cursor.getString(_cursorIndexOfAsset);
            }
            final String _tmpZakat;
            if (_cursor.isNull(_cursorIndexOfZakat)) {
              _tmpZakat = null;
            } else {
              _tmpZakat = _cursor.getString(_cursorIndexOfZakat);
            }
            // The constructor takes only three fields, so id is set afterwards. A NULL id column
            // yields a null id.
            _item = new ZakatDataModel(_tmpDate,_tmpAsset,_tmpZakat);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // id is read as an int here, although insert and delete bind it as a long.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
