// Stand-in for the support library's AppCompatActivity, which no registry serves: androidx's under the old name.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
