// Replacement for the album-saving library's callback, which no registry serves (see Result).
package com.lhl.result

interface SaveAlbumListener {
    fun onSuccess()

    fun onError()
}
