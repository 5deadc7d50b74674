package prf

import crypto.SizedPrf
import java.security.Key

// The same AES-CMAC PRF, for inputs longer than 64 bytes.
class LargeInputPrf(key: Key) : SizedPrf by SmallInputPrf(key)
