package listener

/**
 * Taps on the rows of the video and screenshot lists, by position.
 */
interface MediaItemClickListener {
    fun onVideoItemClick(index: Int)
    fun onVideoItemLongClick(index: Int)
    fun onImageItemClick(index: Int)
    fun onImageItemLongClick(index: Int)
}
