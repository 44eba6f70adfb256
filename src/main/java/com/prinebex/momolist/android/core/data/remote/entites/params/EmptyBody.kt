/*
 * Class with no fields, so Gson serializes an instance as an empty JSON object.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

class EmptyBody
