/*
 * Opens the app's SQLite database and seeds it on first use by copying the bundled
 * munchkinLevelCounter.db asset into the app's databases directory. All the work happens in the
 * constructor. onCreate and onUpgrade are empty, so the schema comes only from the copied asset.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * This static field is rewritten by every constructor call to dataDir plus "/databases/". The
     * trailing slash lets the file name be appended directly.
     */
    public static String databasePath = "";
    public final Context context;

    public DatabaseHelper(Context context) {
        super(context, "munchkinLevelCounter.db", null, 1);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getApplicationInfo().dataDir);
        stringBuilder.append("/databases/");
        databasePath = stringBuilder.toString();
        this.context = context;
        if (!new File(databasePath + "munchkinLevelCounter.db").exists()) {
            // Opening and closing the database once makes SQLiteOpenHelper create the databases
            // directory and a file, which the copy below then overwrites.
            this.getReadableDatabase();
            this.close();

            try {
                InputStream myInput = this.context.getAssets().open("munchkinLevelCounter.db");
                Intrinsics.checkNotNullExpressionValue(myInput, "mContext.assets.open(DATABASE_NAME)");
                String outFileName = databasePath + "munchkinLevelCounter.db";
                OutputStream myOutPut = (OutputStream) (new FileOutputStream(outFileName));
                byte[] buffer = new byte[1024];

                int length;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutPut.write(buffer, 0, length);
                }

                myOutPut.flush();
                myOutPut.close();
                myInput.close();
            } catch (IOException e) {
                // Any IOException during the copy is rethrown as an Error, which is not an
                // Exception, so ordinary catch (Exception) blocks do not catch it.
                throw new Error("ErrorCopyingDataBase");
            }
        }

        // The final open runs whether or not a copy happened.
        this.getReadableDatabase();
    }

    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
    }
}
