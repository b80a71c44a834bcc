package my.solvovio.earlyedition.model

data class Topic (val id: Long = 0, val topicCode: String?, val label: String?, val me: Me?){
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore messages.
     */
    var messages: List<Message>? = null
}
