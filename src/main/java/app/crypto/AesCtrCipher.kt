/*
 * Encrypts and decrypts notes, byte arrays and files with AES in CTR mode without padding, using a
 * Base64-encoded key and a 16-byte IV that every encryption path writes ahead of the ciphertext.
 * Encryption builds the IV with generateCtrIv: 12 random bytes from the shared SECURE_RANDOM plus
 * a zero 4-byte counter. It then runs the cipher and emits IV followed by ciphertext, as Base64
 * text, as a byte array, or streamed to a file. Decryption splits the first 16 bytes back off as
 * the IV; the ranged byte decrypt rewrites the counter through adjustIvForOffset so it can start
 * mid-stream. The string overloads fall back to returning their input on failure, while the byte
 * and file paths throw.
 */
package app.crypto

import logging.ErrorLogger
import app.util.isNullOrEmpty
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.webbridge.AppLog

object AesCtrCipher {
    // AES-CTR参数常量
    const val AES_BLOCK_SIZE = 16 // 16字节（128位）
    /**
     * NoPadding keeps ciphertext the same length as plaintext, so each IV-prefixed output is
     * exactly 16 bytes longer than its input.
     */
    const val TRANSFORMATION = "AES/CTR/NoPadding"
    /**
     * Shared by generateCtrIv and generateRandomAESKey, and created once when the object is first
     * used.
     */
    val SECURE_RANDOM = createSecureRandom()
    /**
     * If the first algorithm lookup or its seeding throws, this tries NativePRNG, SHA1PRNG and
     * DRBG in that order and stops at the first that works. Each is seeded with 32 bytes from
     * SecureRandom.getSeed, and the default SecureRandom is the last resort.
     */
    private fun createSecureRandom(): SecureRandom {
        return try {
            // 尝试使用系统原生算法（Linux/Android优先）
            SecureRandom.getInstance("NativePRNGNonBlocking").apply {
                setSeed(SecureRandom.getSeed(32)) // 用256位种子初始化
            }
        } catch (e: Exception) {
            // 降级方案1：Android/Linux通用
            tryGetInstance("NativePRNG") ?:
            // 降级方案2：跨平台通用
            tryGetInstance("SHA1PRNG") ?:
            // 降级方案3：JDK默认
            tryGetInstance("DRBG") ?:
            // 最后兜底
            SecureRandom().apply {
                setSeed(SecureRandom.getSeed(32))
            }
        }
    }

    /**
     * Returns null instead of throwing so the caller can chain alternatives with ?:, and any
     * exception from lookup or seeding counts as unavailable.
     */
    private fun tryGetInstance(algorithm: String): SecureRandom? {
        return try {
            SecureRandom.getInstance(algorithm).apply {
                setSeed(SecureRandom.getSeed(32))
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 使用用户AES密钥解密笔记加密内容
     * @param base64Key Base64编码的用户密钥
     * @param encryptedContent 至少16字节，包含前16字节为IV，后续为加密数据
     * @return 解密后的原文；数据长度不足时返回null，其他失败时返回原内容的字节
     */
    @JvmStatic
    fun decryptWithNoteEncryptionKey(
        encryptedContent: String?,  // 加密内容（Base64，前16字节为IV）
        base64Key: String?          // Base64编码的用户密钥
    ): ByteArray? {
        // 参数校验
        if (encryptedContent.isNullOrEmpty()) return  encryptedContent?.toByteArray(Charsets.UTF_8)
        // Like the check above, a missing key returns the input's UTF-8 bytes (or null for null
        // input) instead of failing, so unencrypted text passes through.
        if (base64Key.isNullOrEmpty()) return  encryptedContent?.toByteArray(Charsets.UTF_8)
        try {
            // 解码用户密钥
            val userKeyBytes = Base64.getDecoder().decode(base64Key)
            val secretKey = SecretKeySpec(userKeyBytes, "AES")

            // 解码加密内容
            val combinedBytes = Base64.getDecoder().decode(encryptedContent)
            // Fewer than 16 decoded bytes cannot hold an IV, and this is the only path that
            // returns null; exactly 16 bytes decrypts to an empty array.
            if (combinedBytes.size < AES_BLOCK_SIZE) {
                AppLog.e("ZT5-ClientEncryptUtil", "笔记加密数据格式错误（长度不足16字节)")
                return null
            }

            val iv = combinedBytes.copyOfRange(0, AES_BLOCK_SIZE)
            AppLog.w("ZT5-ClientEncryptUtil","test-iv:${iv.toString(Charsets.UTF_8)}")

            val ciphertext = combinedBytes.copyOfRange(AES_BLOCK_SIZE, combinedBytes.size)
            AppLog.w("ZT5-ClientEncryptUtil","test-ciphertext:${ciphertext.toString(Charsets.UTF_8)}")

            // 初始化Cipher解密
            val cipher: Cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))

            // 执行解密
            val plaintext = cipher.doFinal(ciphertext)

            // 清除敏感数据
            Arrays.fill(userKeyBytes, 0.toByte())

            return plaintext
        } catch (e: Exception) {
            ErrorLogger.logException(e, StringBuilder("test-用户密钥解密笔记失败:"), "ZT5-ClientEncryptUtil")
        }
        // Reached only after an exception such as bad Base64, a wrong key length or a cipher
        // failure; the caller then gets the UTF-8 bytes of the Base64 text itself, not plaintext.
        return encryptedContent?.toByteArray(Charsets.UTF_8)
    }

    /**
     * Decrypts up to length bytes of ciphertext starting offset bytes after the IV, without
     * processing earlier blocks. offset must be a multiple of 16 because adjustIvForOffset rejects
     * anything else. That rejection and every other failure inside the try reaches the caller as
     * RuntimeException, while the four checks below throw IllegalArgumentException directly.
     * Requests past the end are clipped: with 100 ciphertext bytes, offset 96 and length 16,
     * min(16, 4) + 96 = 100, so 4 bytes come back.
     */
    @JvmStatic
    fun decryptWithNoteEncryptionKey(
        encryptedContent: ByteArray?,   // 二进制加密内容（前16字节为IV）
        base64Key: String?,             // Base64编码的用户密钥
        offset: Long,                   // 读取偏移量（字节）
        length: Int                     // 读取长度（字节）
    ): ByteArray {
        // 1. 参数非空校验
        if(encryptedContent.isNullOrEmpty()) throw IllegalArgumentException("加密的二进制数据不能为空")
        if (base64Key.isNullOrEmpty()) throw IllegalArgumentException("用户密钥不能为空")
        if (offset < 0) throw IllegalArgumentException("无效的偏移量")
        if (length <= 0) throw IllegalArgumentException("无效的长度")

        try {
            // 2. 解码密钥
            val keyBytes = Base64.getDecoder().decode(base64Key)
            val keySpec = SecretKeySpec(keyBytes, "AES")

            // 3. 分离IV和密文
            if (encryptedContent!!.size < AES_BLOCK_SIZE) {
                throw IllegalArgumentException("加密数据格式错误（长度不足${AES_BLOCK_SIZE}字节）")
            }
            val baseIv = encryptedContent.copyOfRange(0, AES_BLOCK_SIZE)
            val ciphertext = encryptedContent.copyOfRange(AES_BLOCK_SIZE, encryptedContent.size)

            // 4. 校验偏移量是否在密文范围内
            if (offset.toInt() > ciphertext.size) {
                throw IllegalArgumentException("偏移量超过密文长度")
            }

            // 5. 截取指定范围的密文
            val targetCiphertext = ciphertext.copyOfRange(
                offset.toInt(),
                Math.min(length, ciphertext.size - offset.toInt()) + offset.toInt()
            )

            // 6. 计算偏移后的IV
            val offsetIv = adjustIvForOffset(baseIv, offset)

            // 7. 使用AES/CTR模式解密
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")
            // offsetIv starts the keystream at block offset/16, so the first byte of
            // targetCiphertext is combined with the same keystream byte used to encrypt it.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(offsetIv))
            val plaintext = cipher.doFinal(targetCiphertext)

            // 8.清理敏感数据
            Arrays.fill(keyBytes, 0.toByte())
            return plaintext
        } catch (e: Exception) {
            AppLog.e("ZT5-ClientEncryptUtil","用户密钥解密二进制数据失败（偏移量：$offset，长度：$length）:${e.message}")
            throw RuntimeException("二进制数据解密失败", e)
        }
    }

    /**
     * 使用用户AES密钥加密二进制数据（AES-CTR模式）
     * @param base64Key Base64编码的用户AES密钥
     * @param plainData 二进制明文数据（非空）
     * @return 加密结果（IV+密文，二进制格式）
     * @throws IllegalArgumentException 参数校验失败
     */
    @JvmStatic
    fun encryptBinaryWithNoteKey(
        plainData: ByteArray?,
        base64Key: String?
    ): ByteArray {
        // These checks sit outside the try, so they reach the caller as IllegalArgumentException
        // rather than wrapped in RuntimeException.
        if (plainData.isNullOrEmpty()) throw IllegalArgumentException("二进制明文数据不能为空")
        if (base64Key.isNullOrEmpty()) throw IllegalArgumentException("用户密钥不能为空")

        try {
            // 1. 解码用户密钥（自动处理Base64格式）
            val keyBytes = Base64.getDecoder().decode(base64Key)
            val secretKey = SecretKeySpec(keyBytes, "AES")

            // 2. 生成随机IV（16字节）
            val iv = generateCtrIv()
            val ivSpec = IvParameterSpec(iv)

            // 3. 初始化AES-CTR加密器
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)

            // 4. 执行加密（直接处理二进制数据）
            val ciphertext = cipher.doFinal(plainData)

            // 5. 组合IV+密文（独立二进制数组）
            val combinedBytes = ByteArray(iv.size + ciphertext.size)
            // The layout is IV then ciphertext, so 10 plaintext bytes give a 26-byte result that
            // the byte decrypt overloads accept as is.
            System.arraycopy(iv, 0, combinedBytes, 0, iv.size)
            System.arraycopy(ciphertext, 0, combinedBytes, iv.size, ciphertext.size)

            // 6. 清理敏感内存
            Arrays.fill(keyBytes, 0.toByte())

            return combinedBytes
        } catch (e: Exception) {
            AppLog.e("ZT5-ClientEncryptUtil","用户密钥加密二进制数据失败（数据长度：${plainData?.size}字节）,${e.message}")
            throw RuntimeException("二进制数据加密失败", e)
        }
    }

    /**
     * Copies the IV and overwrites its last four bytes with offsetBytes/16 in big-endian order.
     * Offset 48 gives block 3, so bytes 12 to 15 become 00 00 00 03. Because the counter is
     * replaced rather than added to, the result marks the right block only when the stored counter
     * was zero, as generateCtrIv writes it. A null or non-16-byte IV, a negative or unaligned
     * offset, or a block number above Int.MAX_VALUE throws IllegalArgumentException.
     */
    fun adjustIvForOffset(originalIV: ByteArray?, offsetBytes: Long): ByteArray {
        // 增强IV校验
        require(originalIV?.size == 16) { "无效IV（必须16字节）" }
        require(offsetBytes >= 0) { "偏移量不能为负" }
        // 校验偏移量是否对齐到块边界（AES-CTR要求）
        require(offsetBytes % 16 == 0L) { "偏移量必须按16字节对齐" }
        // 计算块偏移量（处理超大值）
        val blockOffset = offsetBytes / 16
        require(blockOffset <= Int.MAX_VALUE) { "偏移量过大导致计数器溢出！" }
        // 创建新IV副本
        val offsetIV = Arrays.copyOf(originalIV, 16)
        // 将计数器部分（后4字节）设置为新值（高位在前，Big-Endian）
        val counterBytes = ByteBuffer.allocate(4)
            .order(ByteOrder.BIG_ENDIAN)
            .putInt(blockOffset.toInt())
            .array()
        System.arraycopy(counterBytes, 0, offsetIV, 12, 4)
        return offsetIV
    }

    /**
     * Writes the block index into the last four bytes of a copy, like adjustIvForOffset, but with
     * no checks. The index is truncated, so offset 40 lands on block 2. The IV may be any length,
     * and the default ByteBuffer order writes the index big-endian.
     */
    fun calculateIvForOffset(originalIv: ByteArray, offsetBytes: Long): ByteArray {
        val ivCopy = originalIv.copyOf(originalIv.size)
        val blockOffset = (offsetBytes / AES_BLOCK_SIZE).toInt()
        val buffer = ByteBuffer.wrap(ivCopy)
        buffer.position(ivCopy.size - 4)
        buffer.putInt(blockOffset)
        return ivCopy
    }

    /**
     * 从文件中获取数据后进行加密
     * @param inputFile 原始输入文件
     * @param outputFile 加密后的输出文件
     * @return 加密文件的绝对路径
     */
    fun encryptFileWithMasterKey(
        inputFile: File,
        outputFile: File
    ): String {
        // 1. 获取主密钥
        val masterKey = EncryptKeyStore.getEncryptKey()
        AppLog.i("Encryptor","主密钥生成完成")

        // 2. 读取原始文件内容
        val originalData = inputFile.readBytes()
        // The whole file is held in memory here and again as ciphertext, and an empty file makes
        // encryptBinaryWithNoteKey throw IllegalArgumentException before outputFile is written.
        AppLog.i("Encryptor", "读取原始文件大小: ${originalData.size} 字节")

        // 3. 使用CTR模式加密
        val encryptedData = encryptBinaryWithNoteKey(originalData, masterKey)
        AppLog.i("Encryptor", "加密后大小: ${encryptedData.size} 字节")

        // 4. 保存加密文件
        outputFile.writeBytes(encryptedData)
        // The saved file has the same IV-then-ciphertext layout that streamEncryptFile produces.
        AppLog.i("Encryptor", "加密文件保存成功: ${outputFile.absolutePath}")

        // 5. 返回加密文件路径
        return outputFile.absolutePath
    }

    /**
     * 使用主密钥对文件进行流式AES-CTR加密
     * @param inputFile 输入文件对象（支持大文件）
     * @param outputFile 输出文件对象
     * @return 加密文件的绝对路径
     */
    fun encryptFileWithMasterKey2(
        inputFile: File,
        outputFile: File
    ): String {
        // 1. 获取主密钥
        val masterKey = EncryptKeyStore.getEncryptKey()
        AppLog.i("Encryptor","主密钥生成完成")
        // Failures are logged and rethrown unchanged, so the caller still sees the original
        // exception type.
        try {
            // 2. 使用流式加密（避免OOM）
            streamEncryptFile(inputFile, outputFile, masterKey)
            AppLog.i("Encryptor", "流式加密完成，文件保存成功: ${outputFile.absolutePath}")
            return outputFile.absolutePath
        } catch (e: Exception) {
            ErrorLogger.logException(e, StringBuilder("加密文件失败: "), "Encryptor")
            throw e
        }
    }

    /**
     * The result is r0 to r11 followed by 00 00 00 00. The zero counter lets adjustIvForOffset
     * address a block just by overwriting those four bytes, and ByteBuffer.wrap writes straight
     * into iv because it shares the array.
     */
    fun generateCtrIv(): ByteArray {
        val iv = ByteArray(AES_BLOCK_SIZE) // 16字节
        // 生成12字节随机数
        val randomNonce = ByteArray(12).apply { SECURE_RANDOM.nextBytes(this) }
        // 前12字节为随机数
        System.arraycopy(randomNonce, 0, iv, 0, randomNonce.size)
        // 后4字节初始计数器为0（大端序）
        ByteBuffer.wrap(iv, 12, 4)
            .order(ByteOrder.BIG_ENDIAN)
            .putInt(0) // 初始计数器0
        return iv
    }

    /**
     * 获取解密用的Cipher
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returns a decrypt-mode cipher for callers that feed ciphertext themselves, for example with
     * an IV from adjustIvForOffset; a decoded key that is not 16, 24 or 32 bytes makes init throw.
     */
    fun getCipher(base64Key: String?, iv: ByteArray): Cipher {
        val keyBytes = Base64.getDecoder().decode(base64Key)
        val keySpec = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv))
        return cipher
    }

    /**
     * 流式加密大文件（避免内存溢出）
     * @param inputFile 输入文件
     * @param outputFile 输出文件
     * @param encryptedUserKey  Base64编码的用户密钥
     */
    fun streamEncryptFile(inputFile: File, outputFile: File, encryptedUserKey: String) {
        // Both checks run before any stream is opened. The file gets the 16-byte IV and then
        // ciphertext of exactly the input length, so an empty input yields just the IV.
        if (!inputFile.exists()) {
            throw IllegalArgumentException("输入文件不存在")
        }
        if (encryptedUserKey.isEmpty()) {
            throw IllegalArgumentException("用户密钥不能为空")
        }

        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        try {
            // 1. 解码用户密钥
            val keyBytes = Base64.getDecoder().decode(encryptedUserKey)
            val keySpec = SecretKeySpec(keyBytes, "AES")

            // 2. 生成IV并初始化Cipher
            val iv = generateCtrIv()
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv))

            // 3. 创建输出流
            fos = FileOutputStream(outputFile)

            // 4. 写入IV（明文存储）
            fos.write(iv)

            // 5. 流式加密
            fis = FileInputStream(inputFile)
            // A full read passes the whole buffer, while a short read passes only bytesRead bytes
            // so leftover bytes from the previous chunk are not encrypted.
            val buffer = ByteArray(1024 * 1024) // 1MB块
            var bytesRead: Int

            while (fis.read(buffer).also { bytesRead = it } != -1) {
                val encryptedBytes = when (bytesRead) {
                    buffer.size -> cipher.update(buffer)
                    else -> cipher.update(buffer, 0, bytesRead)
                }
                // update and doFinal may return null when they have nothing to emit, so each write
                // is guarded.
                encryptedBytes?.let { fos.write(it) }
            }

            // 6. 完成加密
            cipher.doFinal()?.let { fos.write(it) }

            // 清除敏感数据
            Arrays.fill(keyBytes, 0.toByte())

            AppLog.i("Encryptor", "流式加密完成，输入文件: ${inputFile.length()} 字节")
        } finally {
            // Closing in finally releases both streams even when reading, encrypting or writing
            // fails, though such a failure leaves outputFile partly written.
            fis?.close()
            fos?.close()
        }
    }

    /**
     * 生成新的AES-256密钥（Base64编码）
     */
    @JvmStatic
    fun generateRandomAESKey(): String  {
        // Produces a 32-byte key from the shared SECURE_RANDOM, which encodes to a 44-character
        // Base64 string, and any failure becomes a RuntimeException.
        return try {
            // 使用系统原生随机源
            val secureRandom = SECURE_RANDOM
            // 创建AES密钥生成器
            val keyGen = KeyGenerator.getInstance("AES")
            // 初始化密钥长度为256位
            keyGen.init(256, secureRandom)
            // 生成密钥
            val secretKey = keyGen.generateKey()
            // Base64编码密钥
            Base64.getEncoder().encodeToString(secretKey.encoded).also {
                // 清除密钥敏感数据
                Arrays.fill(secretKey.encoded, 0.toByte())
            }
        } catch (e: Exception) {
            AppLog.e("ZT5-ClientEncryptUtil", "AES-256密钥生成失败:${e.message}")
            throw RuntimeException("密钥生成失败", e)
        }
    }

    /**
     *  使用AES-CTR模式加密笔记
     * @param rawText 笔记原文
     * @param base64Key Base64编码的用户密钥
     * @return Base64编码的加密结果（前16字节为IV，后续为加密数据），失败时返回原文
     */
    @JvmStatic
    fun encryptWithNoteEncryptionKey(rawText: String?, base64Key: String?): String? {
        // An empty or missing text or key, like any failure in the try, returns rawText unchanged,
        // so a result equal to the input means nothing was encrypted.
        if (rawText.isNullOrEmpty()) {
            AppLog.e("ZT5-ClientEncryptUtil", "加密失败：笔记明文不能为空")
            return rawText
        }
        if (base64Key.isNullOrEmpty()) {
            AppLog.e("ZT5-ClientEncryptUtil", "加密失败：用户密钥不能为空")
            return rawText
        }
        try {
            // 解码用户密钥
            val userKeyBytes = Base64.getDecoder().decode(base64Key)
            val secretKey = SecretKeySpec(userKeyBytes, "AES")
            // 生成随机IV（16字节）
            val iv = generateCtrIv()
            val ivSpec = IvParameterSpec(iv)
            // 初始化加密器
            val cipher: Cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
            // 执行加密
            val ciphertext = cipher.doFinal(rawText.toByteArray(Charsets.UTF_8))
            // 组合IV + 密文
            val combinedBytes = ByteArray(iv.size + ciphertext.size)
            // For 5 UTF-8 bytes of text the combined array is 21 bytes, which encodes to 28 Base64
            // characters.
            System.arraycopy(iv, 0, combinedBytes, 0, iv.size)
            System.arraycopy(
                ciphertext,
                0,
                combinedBytes,
                iv.size,
                ciphertext.size
            )
            // 清除敏感数据
            Arrays.fill(userKeyBytes, 0.toByte())
            // 返回Base64编码结果
            return Base64.getEncoder().encodeToString(combinedBytes)
        } catch (e: Exception) {
            ErrorLogger.logException(e, StringBuilder("用户密钥加密笔记失败:"), "ZT5-ClientEncryptUtil")
        }
        return rawText
    }

    /**
     * 解密完整的二进制加密内容（前16字节为IV）
     */
    @JvmStatic
    fun decryptWithNoteEncryptionKey(
        encryptedContent: ByteArray?,   // 二进制加密内容（前16字节为IV）
        base64Key: String?          // Base64编码的用户密钥
    ): ByteArray {
        // 参数检查
        if (encryptedContent == null || encryptedContent.isEmpty()) {
            throw IllegalArgumentException("加密的二进制数据不能为空")
        }
       // Decrypts everything after the IV through the ranged overload at offset 0; an input of
       // exactly 16 bytes passes length 0, which that overload rejects with
       // IllegalArgumentException.
       return decryptWithNoteEncryptionKey(encryptedContent , base64Key, 0, encryptedContent.size - AES_BLOCK_SIZE)
    }
}
