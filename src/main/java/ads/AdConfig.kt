package ads

/** Ad settings shared by the banner code: the hashed ids of test devices (none). */
object AdConfig {
  @JvmField
  val testDeviceIds: List<String> = emptyList()
}
