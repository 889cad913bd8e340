/*
 * Shows one mod's name, status, archive size and picture, taken from the extras the detail screen
 * starts it with. On the install button it fetches the archive through the shared Volley queue.
 * Volley writes the response bytes to the app's files directory on its worker thread. The saved
 * file is then offered on the main thread as a FileProvider content URI in an ACTION_VIEW intent.
 * A failed download and a failed write both end in the same short toast.
 */
package al.push.m_mods.luckyblock.activities;

import al.push.m_mods.luckyblock.R;
import al.push.m_mods.luckyblock.utilities.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** One mod's install screen: Install downloads its archive into the app's files and hands it on for the game to open. */
public class ActivityInstall extends AppCompatActivity {
    /**
     * Archive file name from the starting intent. It is both the last part of the download URL and
     * the name of the saved file, so installing the same mod again overwrites the earlier copy.
     */
    private String item_archive_file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar, so every getSupportActionBar call
        // here has to come after that line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        item_archive_file = intent.getStringExtra("item_archive_file");
        getSupportActionBar().setTitle(intent.getStringExtra("product_name"));
        ((TextView) findViewById(R.id.product_status)).setText(intent.getStringExtra("product_status"));
        ((TextView) findViewById(R.id.size_archive_file)).setText(intent.getStringExtra("size_archive_file"));
        Utils.loadImage("https://content.example//upload/product/" + intent.getStringExtra("product_image"), findViewById(R.id.product_image));
    }

    public void onClickBtnInstall(View v) {
        String url = "https://content.example//upload/product/" + item_archive_file;
        MyApplication.getInstance().addToRequestQueue(new Request<File>(Request.Method.GET, url,
                error -> Toast.makeText(this, R.string.download_failed, Toast.LENGTH_SHORT).show()) {
            @Override
            protected Response<File> parseNetworkResponse(NetworkResponse response) {
                // Runs on a Volley worker thread, which keeps the blocking file write off the main
                // thread.
                File file = new File(getFilesDir(), item_archive_file);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.data);
                    // Passing a null cache entry keeps Volley from caching the downloaded archive.
                    return Response.success(file, null);
                } catch (IOException e) {
                    // Response.error routes the failure to the error listener above, so a write
                    // failure shows the same toast as a network failure.
                    return Response.error(new VolleyError(e));
                }
            }

            @Override
            protected void deliverResponse(File file) {
                // getUriForFile throws unless a provider with this authority, covering the files
                // directory, is declared. The receiving app gets a content URI rather than a file
                // path.
                Intent intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(ActivityInstall.this, getPackageName() + ".fileprovider", file));
                // Without this grant, the app that handles the intent could not read the content
                // URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
