package belvotro.equalizerp.data;

import androidx.room.b.c_2;
import androidx.room.v;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema hooks for the profile and session tables, tied to the version passed to the constructor.
 */
class AppDatabaseDelegate extends v.Delegate {
  final AppDatabase_Impl database;

  AppDatabaseDelegate(AppDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void a(b.o.a.b_2 _db) {
    // The index statement below has no IF NOT EXISTS, so this method expects a database where it
    // has not already run.
    _db.a("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `selected` INTEGER, `deleted` INTEGER, `position` INTEGER, `profile` TEXT)");
    _db.a("CREATE  INDEX `index_profile_position` ON `profile` (`position`)");
    _db.a("CREATE TABLE IF NOT EXISTS `session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `session_id` INTEGER, `package_id` TEXT, `last_access` INTEGER)");
    _db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps a single row with this id, so running it again overwrites the hash
    // instead of adding a second row.
    _db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"37fee626c46bcf80d057ce014b2da8c2\")");
  }

  @Override
  public void b(b.o.a.b_2 _db) {
    // Only the data tables are dropped; room_master_table is left in place.
    _db.a("DROP TABLE IF EXISTS `profile`");
    _db.a("DROP TABLE IF EXISTS `session`");
  }

  @Override
  protected void c(b.o.a.b_2 _db) {
    // h may be null; when set, each entry is called in list order.
    if (database.h != null) {
      for (int _i = 0, _size = database.h.size(); _i < _size; _i++) {
        database.h.get(_i).a(_db);
      }
    }
  }

  @Override
  public void d(b.o.a.b_2 _db) {
    // The handle is stored before database.a(_db) and the entries in h run, so all of them see it.
    database.a = _db;
    database.a(_db);
    if (database.h != null) {
      for (int _i = 0, _size = database.h.size(); _i < _size; _i++) {
        database.h.get(_i).b(_db);
      }
    }
  }

  @Override
  public void e(b.o.a.b_2 _db) {
  }

  @Override
  public void f(b.o.a.b_2 _db) {
    androidx.room.b.b_2.a(_db);
  }

  @Override
  protected void g(b.o.a.b_2 _db) {
    // Expected layout of profile: every column nullable and only id marked as primary key. This
    // must match the CREATE statement in a, including the position index.
    final HashMap<String, c_2.Column> _columnsProfile = new HashMap<String, c_2.Column>(6);
    _columnsProfile.put("id", new c_2.Column("id", "INTEGER", false, 1));
    _columnsProfile.put("name", new c_2.Column("name", "TEXT", false, 0));
    _columnsProfile.put("selected", new c_2.Column("selected", "INTEGER", false, 0));
    _columnsProfile.put("deleted", new c_2.Column("deleted", "INTEGER", false, 0));
    _columnsProfile.put("position", new c_2.Column("position", "INTEGER", false, 0));
    _columnsProfile.put("profile", new c_2.Column("profile", "TEXT", false, 0));
    final HashSet<c_2.ForeignKey> _foreignKeysProfile = new HashSet<c_2.ForeignKey>(0);
    final HashSet<c_2.Index> _indicesProfile = new HashSet<c_2.Index>(1);
    _indicesProfile.add(new c_2.Index("index_profile_position", false, Arrays.asList("position")));
    final c_2 _infoProfile = new c_2("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
    final c_2 _existingProfile = c_2.a(_db, "profile");
    // Any difference from the live table, such as a missing index or a changed type, throws with
    // both layouts in the message.
    if (! _infoProfile.equals(_existingProfile)) {
      throw new IllegalStateException("Migration didn't properly handle profile(belvotro.equalizerp.data.model.Profile).\n"
              + " Expected:\n" + _infoProfile + "\n"
              + " Found:\n" + _existingProfile);
    }
    final HashMap<String, c_2.Column> _columnsSession = new HashMap<String, c_2.Column>(4);
    _columnsSession.put("id", new c_2.Column("id", "INTEGER", false, 1));
    _columnsSession.put("session_id", new c_2.Column("session_id", "INTEGER", false, 0));
    _columnsSession.put("package_id", new c_2.Column("package_id", "TEXT", false, 0));
    _columnsSession.put("last_access", new c_2.Column("last_access", "INTEGER", false, 0));
    final HashSet<c_2.ForeignKey> _foreignKeysSession = new HashSet<c_2.ForeignKey>(0);
    // session has no indices, so the expected index set is empty.
    final HashSet<c_2.Index> _indicesSession = new HashSet<c_2.Index>(0);
    final c_2 _infoSession = new c_2("session", _columnsSession, _foreignKeysSession, _indicesSession);
    final c_2 _existingSession = c_2.a(_db, "session");
    if (! _infoSession.equals(_existingSession)) {
      throw new IllegalStateException("Migration didn't properly handle session(belvotro.equalizerp.data.model.Session).\n"
              + " Expected:\n" + _infoSession + "\n"
              + " Found:\n" + _existingSession);
    }
  }
}
