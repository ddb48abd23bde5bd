/*
 * A FileProvider subclass with no added behaviour, giving the app a provider class of its own.
 */
package com.allera.life;

import androidx.core.content.FileProvider;

public final class AppFileProvider extends FileProvider {

}
