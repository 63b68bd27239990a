/* Stand-in for the JPush alias and tag callback (part of the push service stand-in). */
package cn.jpush.android.b;

import java.util.Set;

public interface h {
	void a(int result, String alias, Set tags);
}
