/*
 * Common activity base that adds no members to ComponentActivity.
 */
package compat;

import androidx.activity.ComponentActivity;

public class CompatActivity extends ComponentActivity {
}
