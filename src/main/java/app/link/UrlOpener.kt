package app.link

import android.content.Context
import android.net.Uri
import app.upload.UploadTransferListener
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Uploads a picked avatar image (a file path or a content/file uri) to the users' S3 bucket and
 * hands back the URL of the uploaded image.
 */
class UrlOpener {

    fun open(
        ctx: Context,
        link: String?,
        handleLink: (String) -> Unit,
        handleException: (Throwable) -> Unit
    ) {
        try {
            val file = localFile(ctx, link ?: throw IllegalArgumentException("No image to upload"))
            val key = "avatars/${UUID.randomUUID()}.${file.extension.ifEmpty { "jpg" }}"
            val transferUtility = TransferUtility.builder()
                .defaultBucket(BUCKET)
                .context(ctx.applicationContext)
                .s3Client(
                    AmazonS3Client(
                        CognitoCachingCredentialsProvider(ctx, "us-east-1:YOUR-IDENTITY-POOL-ID", Regions.US_EAST_1),
                        Region.getRegion(Regions.US_EAST_1)
                    )
                )
                .build()
            transferUtility.upload(BUCKET, key, file).setTransferListener(
                UploadTransferListener(
                    onUploadFinished = { handleLink("https://$BUCKET.s3.amazonaws.com/$key") },
                    onUploadFailed = { handleException(IOException(it ?: "Upload failed")) }
                )
            )
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /** The same upload, for callers that only need to know that it failed. */
    fun submit(ctx: Context, link: String?, handleLink: (String) -> Unit, handleFailure: () -> Unit) =
        open(ctx, link, handleLink) { handleFailure() }

    /** A content or file uri is copied into the cache first; anything else is taken as a path. */
    private fun localFile(ctx: Context, link: String): File {
        if (!link.startsWith("content:") && !link.startsWith("file:")) return File(link)
        val target = File(ctx.cacheDir, "avatar-upload.jpg")
        val input = ctx.contentResolver.openInputStream(Uri.parse(link)) ?: throw IOException("Cannot read $link")
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target
    }

    private companion object {
        const val BUCKET = "universal-users-prod"
    }
}
