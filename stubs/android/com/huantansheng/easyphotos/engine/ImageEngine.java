// Stand-in for EasyPhotos' image engine type (com.huantansheng.easyphotos, not served by any
// registry): what the app hands the album to load pictures with.
package com.huantansheng.easyphotos.engine;

/**
 * The album's picture loader, supplied by the app (GlideEngine). The stand-in album shows no
 * pictures, so it asks the engine for nothing.
 */
public interface ImageEngine {
}
