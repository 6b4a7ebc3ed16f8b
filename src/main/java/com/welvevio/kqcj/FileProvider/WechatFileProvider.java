/*
 * Subclasses androidx FileProvider without adding or overriding any behaviour.
 */
package com.welvevio.kqcj.FileProvider;

import androidx.core.content.FileProvider;

public class WechatFileProvider extends FileProvider {
}
