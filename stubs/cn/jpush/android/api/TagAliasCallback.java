/* Stand-in for the JPush alias and tag callback (part of the push service stand-in). */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int result, String alias, Set<String> tags);
}
