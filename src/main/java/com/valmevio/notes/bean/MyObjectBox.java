/*
 * Describes seven entities to ObjectBox as a binary model and hands it, with each entity's
 * generated info object, to a store builder. getModel first records the highest entity, index and
 * relation id pairs, then calls one buildEntity method per entity. Each of those opens an entity
 * on the shared ModelBuilder, adds its properties and relations, and closes it with entityDone
 * before the next begins. builder() is the only public entry: it wraps the model bytes in a
 * BoxStoreBuilder and registers the matching EntityInfo singletons, so the names and ids here have
 * to agree with those classes.
 */
package com.valmevio.notes.bean;

import com.valmevio.notes.bean.db.NotesBean_;
import com.valmevio.notes.bean.db.NotesDraftsBean_;
import com.valmevio.notes.bean.db.NotesExtraBean_;
import com.valmevio.notes.bean.db.NotesSegmentBean_;
import com.valmevio.notes.bean.db.YTChatHistoryBean_;
import com.valmevio.notes.bean.db.YTChatItemBean_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox data model and a store builder for the app's entities.
 */
public class MyObjectBox {

    /**
     * Property ids here are not in listing order: contentPlainText is id 20 but follows
     * originContent's 12, and generateCategory (29) comes before templateId (28), so the id and
     * uid pairs, not the positions, identify each property.
     */
    private static void buildEntityNotesBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NotesBean");
        // The last-property pair repeats generateCategory's pair (29, 4098162137345866444L), the
        // highest property id in this entity, so a new property takes an id above 29 and this pair
        // moves up with it.
        entityBuilder.id(4, 4774765876037389797L).lastPropertyId(29, 4098162137345866444L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6504141967194173440L).flags(1);
        entityBuilder.property("account", 9).id(14, 4438481577588005628L);
        entityBuilder.property("noteId", 5).id(2, 6827744913549256917L).flags(2);
        entityBuilder.property("noteType", 5).id(3, 4255198595912657031L).flags(2);
        entityBuilder.property("title", 9).id(4, 4570770537598292046L);
        //更新时间
        entityBuilder.property("updateTime", 9).id(5, 4626757603802124038L);
        entityBuilder.property("updateTimeInterval", 5).id(6, 7263681448450283791L).flags(2);
        //创建时间
        entityBuilder.property("createTime", 9).id(7, 2937288726732020020L);
        entityBuilder.property("createTimeInterval", 5).id(8, 7135493400201483455L).flags(2);
        entityBuilder.property("deleted", 5).id(9, 5300830682533708590L).flags(2);
        entityBuilder.property("content", 9).id(10, 1692865776453745261L);
        entityBuilder.property("status", 5).id(11, 1300305363550698088L);
        entityBuilder.property("originContent", 9).id(12, 7617460205056109747L);
        entityBuilder.property("contentPlainText", 9).id(20, 2596107398417019238L);
        entityBuilder.property("originCotentPlainText", 9).id(21, 6809120731689227341L);
        entityBuilder.property("noteNumber", 9).id(24, 2359090010479846350L);
        entityBuilder.property("isDecrypted", 1).id(22, 7504876266905833521L);
        entityBuilder.property("uuid", 9).id(23, 7102093599068020539L);
        entityBuilder.property("intention", 9).id(25, 8343265237812407495L);
        entityBuilder.property("generateCategory", 5).id(29, 4098162137345866444L).flags(2);
        entityBuilder.property("templateId", 5).id(28, 241350472106206807L).flags(2);
        entityBuilder.property("prompt", 9).id(27, 7273070846153068105L);
        entityBuilder.property("plaintextPath", 9).id(19, 161336204642761342L);
        entityBuilder.property("local", 5).id(16, 5942303522587013418L);
        entityBuilder.property("syncNetworkData", 5).id(17, 4561960310317981420L);
        // Each of these two to-one properties names its target entity and a field, and carries its
        // own index id pair; draftsBeanId points at NotesDraftsBean, whose noteId points back at
        // NotesBean, so each of the two entities holds a link to the other.
        entityBuilder.property("draftsBeanId", "NotesDraftsBean", "draftsBean", 11).id(18, 812211103907039949L).flags(1544)
                .indexId(5, 574718657766777849L);
        entityBuilder.property("extraId", "NotesExtraBean", "extra", 11).id(13, 7040667803371102829L).flags(1544)
                .indexId(2, 3944502301894739277L);
        // The segments relation has relation id 2 and targets entity id 6 with uid
        // 3559976172282171397L, the same pair NotesSegmentBean declares for itself, so changing
        // that entity's id means changing it here too.
        entityBuilder.relation("segments", 2, 3895431597195378403L, 6, 3559976172282171397L);
        // entityDone closes this entity so the next buildEntity call can open another on the same
        // ModelBuilder.
        entityBuilder.entityDone();
    }

    private static void buildEntityNotesDraftsBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NotesDraftsBean");
        // Entity id 7 is the highest of the seven entities, which is why getModel's lastEntityId
        // repeats this exact pair.
        entityBuilder.id(7, 9205486374882076044L).lastPropertyId(20, 1144625170680234821L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4077640494483982431L).flags(1);
        entityBuilder.property("noteType", 5).id(2, 7880945816758276642L);
        //录音时长
        entityBuilder.property("recordDuration", 5).id(3, 9137214771444731017L);
        entityBuilder.property("oriFilePath", 9).id(4, 8272721596127980925L);
        entityBuilder.property("mp3FilePath", 9).id(5, 1891342536430704701L);
        entityBuilder.property("createTime", 6).id(6, 6023852599903177943L);
        entityBuilder.property("updateTime", 6).id(14, 5182497483361039355L);
        entityBuilder.property("callWord", 9).id(7, 3158165763458643457L);
        entityBuilder.property("text", 9).id(8, 4263298317540834901L);
        entityBuilder.property("fileKey", 9).id(9, 2847810530891714508L);
        entityBuilder.property("remark", 9).id(10, 338293426401613931L);
        entityBuilder.property("link", 9).id(11, 8700777358571061676L);
        entityBuilder.property("uuid", 9).id(12, 3465294161664555825L);
        entityBuilder.property("intention", 9).id(17, 905336029667370676L);
        entityBuilder.property("generateCategory", 5).id(20, 1144625170680234821L).flags(2);
        entityBuilder.property("templateId", 5).id(19, 3135275085181933567L).flags(2);
        entityBuilder.property("encryptContent", 9).id(15, 2701720544203968813L);
        entityBuilder.property("multimodalImageSource", 9).id(16, 5301808696286988815L).flags(2);
        // This noteId is a to-one back to NotesBean; its index pair (6, 8179450026272230330L) is
        // the highest index id in the model and is repeated by lastIndexId in getModel.
        entityBuilder.property("noteId", "NotesBean", "note", 11).id(13, 6234016190217221215L).flags(1544)
                .indexId(6, 8179450026272230330L);
        entityBuilder.entityDone();
    }

    private static void buildEntityNotesExtraBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NotesExtraBean");
        // lastPropertyId repeats sourceList's pair (7, 1430984850964090382L), even though
        // sourceList is listed before the id-6 noteId property.
        entityBuilder.id(5, 7428959859744939950L).lastPropertyId(7, 1430984850964090382L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4402259865964839600L).flags(1);
        entityBuilder.property("audioDuration", 5).id(2, 3158684491390016806L).flags(2);
        entityBuilder.property("icon", 9).id(3, 8699333030523716201L);
        entityBuilder.property("title", 9).id(4, 4762039892901044030L);
        entityBuilder.property("source", 9).id(5, 6767269197039596436L);
        entityBuilder.property("sourceList", 30).id(7, 1430984850964090382L).flags(2);
        // Index ids of indexed properties run 1 to 6 across the model: YTChatHistoryBean account
        // 1, extraId 2, this noteId 3, the segment noteId 4, draftsBeanId 5 and the drafts noteId
        // 6.
        entityBuilder.property("noteId", "NotesBean", "note", 11).id(6, 2215998414509650472L).flags(1544)
                .indexId(3, 661178833296680508L);
        entityBuilder.entityDone();
    }

    private static void buildEntityNotesSegmentBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NotesSegmentBean");
        entityBuilder.id(6, 3559976172282171397L).lastPropertyId(7, 5717727177829615262L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7874580296358842088L).flags(1);
        entityBuilder.property("speaker", 9).id(2, 6366851904836381700L);
        entityBuilder.property("icon", 9).id(3, 70559527079991477L);
        entityBuilder.property("text", 9).id(4, 591420746897391803L);
        entityBuilder.property("start", 8).id(5, 8163122997301200148L).flags(2);
        entityBuilder.property("end", 8).id(6, 6469865948615996462L).flags(2);
        // The segment keeps a to-one noteId back to its NotesBean, alongside the segments relation
        // that NotesBean declares toward this entity.
        entityBuilder.property("noteId", "NotesBean", "note", 11).id(7, 5717727177829615262L).flags(1544)
                .indexId(4, 8087140550222032775L);
        entityBuilder.entityDone();
    }

    private static void buildEntityUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("User");
        // User, like the two chat entities, has no entity-level flags call, unlike the four Notes
        // entities; its property ids 1 to 3 are the same ones User_ passes to its Property
        // objects.
        entityBuilder.id(2, 1763063518999674287L).lastPropertyId(3, 1452273274954266611L);
        entityBuilder.property("id", 6).id(1, 3834313024158254132L).flags(1);
        entityBuilder.property("name", 9).id(2, 8411248857340578352L);
        entityBuilder.property("age", 5).id(3, 1452273274954266611L);
        entityBuilder.entityDone();
    }

    private static void buildEntityYTChatHistoryBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("YTChatHistoryBean");
        entityBuilder.id(3, 7417823647532143199L).lastPropertyId(10, 4590634164657080155L);
        entityBuilder.property("id", 6).id(1, 7291651082402926310L).flags(1);
        entityBuilder.property("conversationId", 5).id(2, 414082429475638503L);
        entityBuilder.property("title", 9).id(3, 219969536531560934L);
        entityBuilder.property("question", 9).id(4, 5000851718589728307L);
        entityBuilder.property("createTime", 9).id(5, 1775718360550265123L);
        entityBuilder.property("flag", 5).id(6, 6350844211065256418L).flags(2);
        entityBuilder.property("conversationType", 5).id(7, 459704356061587001L).flags(2);
        entityBuilder.property("isCheck", 1).id(8, 3685724568420367075L);
        entityBuilder.property("updateTime", 9).id(9, 9047580651299451848L);
        // account is the only indexed property here, with index id 1, the lowest in the model, and
        // its flag value appears on no other property.
        entityBuilder.property("account", 9).id(10, 4590634164657080155L).flags(2048).indexId(1, 6336003844551281068L);
        // chatItems is relation id 1 and targets YTChatItemBean by that entity's own pair (1,
        // 221210662110294914L); unlike NotesBean's segments, the target declares no property
        // pointing back.
        entityBuilder.relation("chatItems", 1, 7400576381659536860L, 1, 221210662110294914L);
        entityBuilder.entityDone();
    }

    private static void buildEntityYTChatItemBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("YTChatItemBean");
        entityBuilder.id(1, 221210662110294914L).lastPropertyId(8, 4234792238734653744L);
        // The id property of this entity is named questionId rather than id, yet it has the same
        // type code and flag value as every other entity's id property.
        entityBuilder.property("questionId", 6).id(1, 888160162289333247L).flags(1);
        entityBuilder.property("conversationId", 5).id(2, 7841400954373484763L);
        entityBuilder.property("createTime", 9).id(3, 4813027473001586885L);
        entityBuilder.property("answer", 9).id(4, 7032968070272376581L);
        entityBuilder.property("question", 9).id(5, 3513882578141319735L);
        entityBuilder.property("answerId", 9).id(6, 5294203748079941588L);
        entityBuilder.property("status", 5).id(7, 6813584257341989928L).flags(2);
        entityBuilder.property("identifier", 9).id(8, 4234792238734653744L);
        entityBuilder.entityDone();
    }

    /**
     * Each of the seven entities built in getModel is also registered here through its EntityInfo
     * singleton; adding an entity to one list without the other leaves the model and the
     * registered classes out of step.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(NotesBean_.__INSTANCE);
        builder.entity(NotesDraftsBean_.__INSTANCE);
        builder.entity(NotesExtraBean_.__INSTANCE);
        builder.entity(NotesSegmentBean_.__INSTANCE);
        builder.entity(User_.__INSTANCE);
        builder.entity(YTChatHistoryBean_.__INSTANCE);
        builder.entity(YTChatItemBean_.__INSTANCE);
        return builder;
    }

    /**
     * The three last-id pairs are set before any entity is built and repeat the highest entity
     * (NotesDraftsBean, 7), index (drafts noteId, 6) and relation (segments, 2) pairs found in the
     * build methods, so new entities, indexes or relations take ids above these.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(7, 9205486374882076044L);
        modelBuilder.lastIndexId(6, 8179450026272230330L);
        modelBuilder.lastRelationId(2, 3895431597195378403L);
        buildEntityNotesBean(modelBuilder);
        buildEntityNotesDraftsBean(modelBuilder);
        buildEntityNotesExtraBean(modelBuilder);
        buildEntityNotesSegmentBean(modelBuilder);
        buildEntityUser(modelBuilder);
        buildEntityYTChatHistoryBean(modelBuilder);
        buildEntityYTChatItemBean(modelBuilder);
        return modelBuilder.build();
    }
}
