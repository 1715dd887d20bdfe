// Stand-in for SQLCipher (its native library runs on Android devices only): the one member the app calls.
package net.sqlcipher.database;

public final class SQLiteDatabase {
    private SQLiteDatabase() {
    }

    /** The passphrase's characters as UTF-8 bytes. */
    public static byte[] getBytes(char[] passphrase) {
        return new String(passphrase).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
