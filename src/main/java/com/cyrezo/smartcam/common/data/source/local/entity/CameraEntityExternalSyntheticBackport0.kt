/*
 * Declares an empty final class with no fields, methods or Room annotations.
 */
package com.cyrezo.smartcam.common.data.source.local.entity

public final class CameraEntityExternalSyntheticBackport0
{
}
